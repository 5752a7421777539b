/*
 * Runs a zero-gravity JBox2D world that moves the children of a ViewGroup, where each child holds
 * its Body in a view tag. A main-looper Handler posts a step about every 16 ms: the world advances
 * 1/60 s, each view is placed at its body's position (ratio pixels per meter), small bodies are
 * pulled toward the body of the view tagged big, and queued add and remove operations then run.
 * Bodies for views are created and destroyed only through that queue, which is filled by
 * createWorld on layout, by the removal helpers and by world recreation after an engine assertion
 * error. Four static boxes sized from onSizeChanged keep bodies in view, and spawn points for
 * small views come from grid or ring lists chosen by setGuestCount.
 */
package com.brarofen.chatroom.seatview.pk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.chatroom.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.jbox2d.collision.shapes.CircleShape;
import org.jbox2d.collision.shapes.PolygonShape;
import org.jbox2d.collision.shapes.Shape;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.BodyDef;
import org.jbox2d.dynamics.BodyType;
import org.jbox2d.dynamics.FixtureDef;
import org.jbox2d.dynamics.World;

/**
 * 使用 Jbox2d 实现2d效果
 *
 */
public class PkDynamicView {
    public static final String TAG = "PkDynamicView";
    float DEGTORAD = 0.5f;
    private final Random random = new Random();
    /**
     * Simulated seconds per step; with a post every 16 ms the simulation runs close to real time.
     */
    private final float dt = 1f / 60f;
    private final int velocityIterations = 3;
    private final int positionIterations = 10;
    private final ViewGroup mViewgroup;
    /**
     * Spawn points for small views without a positive uid tag; createBody pops from the end, so
     * each point is used once until setGuestCount refills the list.
     */
    private final List<PointBean> coordinateList = new ArrayList<>();
    /**
     * Points in the first column or first row of the grid, rebuilt from the current width on every
     * createBody and drawn at random without removal for views with a positive uid tag.
     */
    private final List<PointBean> coordinateOutList = new ArrayList<>();
    /**
     * Bound to the main looper, so stepping, view updates and pending operations all run on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private World world;
    private float friction = 0.3f;
    private float density = 0.5f;
    private float restitution = 0.1f;
    /**
     * Pixels per meter; at 50, a 100 px wide view gives a 1 m half-width shape.
     */
    private float ratio = 50;
    /**
     * Gates only the stepping work; the step runnable keeps reposting itself while this is false
     * until onStop removes it.
     */
    private boolean enable;

    // 待执行的物理操作列表，避免世界锁定时的操作
    private final List<Runnable> pendingOperations = new ArrayList<>();
    /**
     * Guards pendingOperations between callers that queue work and the step runnable that drains
     * it.
     */
    private final Object operationLock = new Object();

    public PkDynamicView(ViewGroup viewgroup) {
        enable = true;
        mViewgroup = viewgroup;
        // Replaces the default with the display density, so with a density of 3.0 small fixtures
        // get density 3 and the big one 3,000,000.
        density = viewgroup.getContext().getResources().getDisplayMetrics().density;
        // Starts the step loop at once; world stays null until onLayout, so each step does nothing
        // until then.
        onStart();
    }

    // 安全地添加操作到待执行列表
    public void addBodyDeferred(View view, int position) {
        synchronized (operationLock) {
            // The closure runs later inside the step runnable after world.step, so the body is
            // created when the world is not mid-step; world is rechecked because onDestroy may
            // have dropped it.
            pendingOperations.add(() -> {
                if (world != null) {
                    createBody(world, view, position);
                }
            });
        }
    }

    // 安全地销毁体
    public void removeBodyDeferred(View view) {
        synchronized (operationLock) {
            pendingOperations.add(() -> {
                if (world != null) {
                    // Only views that carry a body are handled; the view leaves the group in the
                    // same operation as its body.
                    Body body = (Body) view.getTag(R.id.dynamic_body_tag);
                    if (body != null) {
                        world.destroyBody(body);
                        mViewgroup.removeView(view);
                    }
                }
            });
        }
    }

    // 重新创建世界的方法
    private void recreateWorld() {
        // Snapshots the children, drops the old world reference, builds a new world and its four
        // bounds, then queues a new body for every child; errors are logged and not rethrown.
        try {
            // 保存现有的视图引用
            List<View> currentViews = new ArrayList<>();
            int childCount = mViewgroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                currentViews.add(mViewgroup.getChildAt(i));
            }

            // 销毁旧世界
            if (world != null) {
                world = null;
            }

            // 创建新世界
            world = new World(new Vec2(0f, 0f));

            // 重新创建边界
            createTopAndBottomBounds();
            createLeftAndRightBounds();

            // 重新创建所有体
            for (View child : currentViews) {
                // 清除旧的body引用
                child.setTag(R.id.dynamic_body_tag, null);
                // 重新添加到待执行列表
                addBodyDeferred(child, mViewgroup.indexOfChild(child));
            }

            Log.i(TAG, "Physics world recreated successfully");
        } catch (Exception e) {
            Log.e(TAG, "Failed to recreate physics world", e);
        }
    }

    /**
     * Fills the spawn grid over half the screen width and 240 dp of height in 55 dp cells, each
     * point 25 dp before a cell's far corner, and skips the first row and column; with a 1080 px
     * screen at density 3 that gives size 165, 3 columns, 4 rows, and points x in {255, 420}, y in
     * {255, 420, 585}, six in all.
     */
    private void initBaseData() {
        coordinateList.clear();

        int width = DimensionUtil.screenWidth() / 2;
        int height = DimensionUtil.dp2px(240);
        int size = DimensionUtil.dp2px(55);
        int reduceSize = DimensionUtil.dp2px(25);

        int mWidth = width / size;
        int mHeight = height / size;

        for (int i = 1; i < mWidth + 1; i++) {

            for (int y = 1; y < mHeight + 1; y++) {

                final PointBean pointBean = new PointBean(i * size - reduceSize, y * size - reduceSize);
                if (i > 1 && y > 1) {

                    coordinateList.add(pointBean);
                }
            }
        }
    }

    private void addSurroundingPoints(PointBean point, int blockSize, int mWidth, int mHeight) {
        int i = point.x;
        int y = point.y;

        // 添加周围的点
        int[] offsets = {-blockSize, blockSize};
        for (int dx : offsets) {
            for (int dy : offsets) {
                int newX = i + dx;
                int newY = y + dy;
                if (newX > 0 && newX <= mWidth * blockSize && newY > 0 && newY <= mHeight * blockSize) {
                    coordinateOutList.add(new PointBean(newX, newY));
                }
            }
        }
    }

    /**
     * Moves each body to the centre of its view in meters, keeping its angle, so after a resize
     * the simulation resumes from where the views are drawn.
     */
    private void repositionBodies() {
        int childCount = mViewgroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = mViewgroup.getChildAt(i);
            Body body = (Body) view.getTag(R.id.dynamic_body_tag);
            if (body != null) {
                float newX = pixelsToMeters(view.getX() + view.getWidth() / 2);
                float newY = pixelsToMeters(view.getY() + view.getHeight() / 2);
                body.setTransform(new Vec2(newX, newY), body.getAngle());
            }
        }
    }

    /**
     * Stores the size used by the bounds and by the clamping in updateViewsFromPhysics; any
     * earlier queued update is removed first so only one runs.
     */
    public void onSizeChanged(int width, int height) {
        this.width = width;
        this.height = height;
        if (world != null) {
            handler.removeCallbacks(updateWorldRunnable);
            handler.postDelayed(updateWorldRunnable, 0);
        }
    }

    /**
     * Bounds are moved before bodies are repositioned so the bodies end up inside the new walls.
     */
    private final Runnable updateWorldRunnable = new Runnable() {
        @Override
        public void run() {
            updateTopAndBottomBounds();
            updateLeftAndRightBounds();
            repositionBodies();
            Log.e(TAG, "updateWorldRunnable");
        }
    };

    /**
     * Copies body positions into the views, adds a small circular wobble, nudges bodies at rest,
     * applies attraction toward the big body and clamps bodies back into the width and height.
     */
    private void updateViewsFromPhysics() {
        int childCount = mViewgroup.getChildCount();
        Body bigBody = null;

        // 查找大圆物体
        for (int i = 0; i < childCount; i++) {
            View child = mViewgroup.getChildAt(i);
            if (((Body) child.getTag(R.id.dynamic_body_tag)) != null &&
                    (Boolean) child.getTag(R.id.dynamic_is_big)) {
                bigBody = (Body) child.getTag(R.id.dynamic_body_tag);
                break;
            }
        }

        // 更新每个子视图的位置
        for (int i = 0; i < childCount; i++) {
            View child = mViewgroup.getChildAt(i);
            float currentAngle = 0;

            // 获取当前角度
            if (child.getTag(R.id.dynamic_angle) != null) {
                currentAngle = (float) child.getTag(R.id.dynamic_angle);
            }

            Body childBody = (Body) child.getTag(R.id.dynamic_body_tag);
            if (childBody == null) continue;

            // 计算旋转相关参数
            int d = child.getWidth() / 9;
            if (i > 0) {
                d = child.getWidth() / 9;
            }

            // Points on a circle of radius d at the stored angle and, below, at the angle plus one
            // degree; their difference is the per-frame wobble offset.
            float CosAngle = (float) (d * Math.cos((currentAngle * Math.PI) / 180));
            final float sinAngle = (float) (d * Math.sin((currentAngle * Math.PI) / 180));

            currentAngle += 1;
            // Keeps the stored angle in range, so 361 becomes 1.
            if (currentAngle > 360) {
                currentAngle -= 360.0f;
            }

            // With d = 10, going from 0 to 1 degree gives sin about 0.1745 and Cos about 9.998, so
            // the first child moves about 0.17 px right and 0.0015 px down.
            float Cos = (float) (d * Math.cos((currentAngle * Math.PI) / 180));
            float sin = (float) (d * Math.sin((currentAngle * Math.PI) / 180));

            // 保存旧位置
            float oldX = child.getX();
            float oldY = child.getY();

            // 计算新位置
            float newX = (metersToPixels(childBody.getPosition().x) - child.getWidth() / 2);
            float newY = (metersToPixels(childBody.getPosition().y) - child.getHeight() / 2);

            // 应用旋转效果
            if (i == 0) {
                newX += sin - sinAngle;
            }
            child.setX(newX);

            if (i == 0) {
                newY += CosAngle - Cos;
            }
            child.setY(newY);

            // 更新旋转角度
            child.setRotation(radiansToDegrees((childBody.getAngle() % 360)));
            child.setTag(R.id.dynamic_angle, currentAngle);

            // 检查是否停止移动
            if (Math.abs(newX - oldX) < 0.5 && Math.abs(newY - oldY) < 0.5) {
                childBody.setLinearVelocity(new Vec2(sin - sinAngle, CosAngle - Cos));
            }

            // 应用万有引力（吸附效果）
            if (bigBody != null && child.getTag(R.id.dynamic_uid_tag) == null) {
                applyGravity(childBody, bigBody);
            }

            // 边界检测（防止物体飞出屏幕）
            float finalX = (metersToPixels(childBody.getPosition().x) - child.getWidth() / 2);
            float finalY = (metersToPixels(childBody.getPosition().y) - child.getHeight() / 2);

            if (finalX < 0 || finalX + child.getWidth() > width ||
                    finalY < 0 || finalY + child.getHeight() > height) {

                // 将物体拉回屏幕内
                float boundedX = Math.max(pixelsToMeters(child.getWidth() / 2),
                        Math.min(pixelsToMeters(width - child.getWidth() / 2),
                                childBody.getPosition().x));
                float boundedY = Math.max(pixelsToMeters(child.getHeight() / 2),
                        Math.min(pixelsToMeters(height - child.getHeight() / 2),
                                childBody.getPosition().y));

                childBody.setTransform(new Vec2(boundedX, boundedY), childBody.getAngle());
            }
        }

        mViewgroup.invalidate();
    }

    // 应用万有引力的方法
    private void applyGravity(Body smallBody, Body bigBody) {
        // 获取物理实体的坐标
        Vec2 body1Pos = smallBody.getPosition();
        Vec2 body2Pos = bigBody.getPosition();

        // 计算两个物理实体之间的距离
        float distance = body2Pos.sub(body1Pos).length();

        // 如果距离为0，则避免除以0的情况
        if (distance == 0) return;

        // 计算万有引力的方向
        Vec2 direction = body2Pos.sub(body1Pos);
        direction.normalize();

        // 调整吸附强度
        float baseForce = 1000 / (distance * distance);

        // 根据状态调整吸附强度
        float forceMagnitude = baseForce;
        if (distance > 6f) {
            forceMagnitude *= 100;
        } else if (distance > 5f) {
            forceMagnitude *= 50;
        } else if (distance > 3.5f) {
            forceMagnitude *= 10;
        }

        // 施加吸附力
        smallBody.applyForce(direction.mul(forceMagnitude), body1Pos);

        // 添加额外的吸附效果
        float additionalForce = 0.05f * (distance - DimensionUtil.dp2px(50));

        // 添加最大力限制
        if (additionalForce > 1000) {
            additionalForce = 1000;
        }

        smallBody.applyForce(direction.mul(additionalForce), body1Pos);
    }

    /**
     * Each layout creates the world on first use and queues a body for every child that has none
     * yet.
     */
    public void onLayout(boolean changed) {
        createWorld(changed);
    }

    public void onStart() {
        setEnable(true);
        handler.post(physicsStepRunnable);
    }

    /**
     * removeCallbacks clears every queued post of the step runnable, which stops the loop.
     */
    public void onStop() {
        setEnable(false);
        handler.removeCallbacks(physicsStepRunnable);
    }

    private final Runnable physicsStepRunnable = new Runnable() {
        @Override
        public void run() {
            // Order matters: step, then move views, then run queued operations, so bodies are
            // created and destroyed outside world.step.
            if (enable && world != null) {
                try {
                    // 执行物理步进
                    world.step(dt, velocityIterations, positionIterations);

                    // 更新视图
                    updateViewsFromPhysics();

                    // 在安全的时机执行待处理的操作
                    synchronized (operationLock) {
                        for (Runnable operation : pendingOperations) {
                            try {
                                // A failing operation is logged and the rest still run; the whole
                                // list is cleared afterwards.
                                operation.run();
                            } catch (Exception e) {
                                Log.e(TAG, "Error executing pending operation", e);
                            }
                        }
                        pendingOperations.clear();
                    }

                } catch (AssertionError e) {
                    // An engine assertion replaces the world with a new one and queues bodies for
                    // every current child.
                    Log.e(TAG, "Physics simulation assertion error", e);
                    // 如果出现物理引擎错误，重新创建世界
                    recreateWorld();
                } catch (Exception e) {
                    Log.e(TAG, "Error during physics step", e);
                }
            }

            // 继续下一帧
            handler.postDelayed(this, 16); // 60fps
        }
    };

    /**
     * Bounds use the width and height fields at the moment the world is first created.
     */
    private void createWorld(boolean changed) {
        if (world == null) {
            world = new World(new Vec2(0f, 0f));
            createTopAndBottomBounds();
            createLeftAndRightBounds();
        }
        int childCount = mViewgroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = mViewgroup.getChildAt(i);
            final Body body = (Body) child.getTag(R.id.dynamic_body_tag);
            if (body == null) {
                // 使用安全方式添加体
                addBodyDeferred(child, i);
            }
        }
    }


    /**
     * Set only by onSizeChanged; zero until it is called.
     */
    private int height;
    private int width;

    /**
     * Collects the points of the first column and first row; with width 540 px at density 3, block
     * 165 and offset 75, that is (90, 90), (90, 255), (90, 420), (90, 585), (255, 90) and (420,
     * 90).
     */
    private void initOutCoordinateData() {
        coordinateOutList.clear();

        int screenWidth = this.width;
        int height = DimensionUtil.dp2px(240);
        int blockSize = DimensionUtil.dp2px(55);
        int offset = DimensionUtil.dp2px(25);

        int mWidth = screenWidth / blockSize;
        int mHeight = height / blockSize;

        for (int i = 1; i < mWidth + 1; i++) {
            for (int y = 1; y < mHeight + 1; y++) {
                PointBean pointBean = new PointBean(i * blockSize - offset, y * blockSize - offset);
                if (i <= 1 || y <= 1) {
                    coordinateOutList.add(pointBean);
                }
            }
        }
    }

    /**
     * Builds one dynamic body for a view from its tags, places it, gives it a circle or box
     * fixture, and stores the body and its definition back on the view.
     */
    private void createBody(World world, View view, int index) {
        initOutCoordinateData();

        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyType.DYNAMIC;
        bodyDef.angularDamping = 0; // 角阻尼设为0

        // A missing side tag counts as left; both sides currently get the same position.
        final String leftOrRight = view.getTag(R.id.dynamic_left_right_tag) != null ?
                (String) view.getTag(R.id.dynamic_left_right_tag) : "left";
        final boolean isBigImg = view.getTag(R.id.dynamic_is_big) != null ?
                (boolean) view.getTag(R.id.dynamic_is_big) : false;
        // The big body starts at the centre of the size from onSizeChanged.
        float centerX = width / 2, centerY = height / 2;

        // 设置物体初始位置和类型
        if (isBigImg) {
            bodyDef.fixedRotation = true;
            if ("left".equals(leftOrRight)) {
                bodyDef.position.set(pixelsToMeters(centerX), pixelsToMeters(centerY));
                Log.e(TAG, "createBody  isBig left");
            } else {
                bodyDef.position.set(pixelsToMeters(centerX), pixelsToMeters(centerY));
                Log.e(TAG, "createBody  isBig roght");
            }
        } else {
            bodyDef.fixedRotation = true;

            // 随机生成或计算新坐标
            float[] yy = {view.getHeight(), view.getHeight() + DimensionUtil.dp2px(40), view.getHeight() + DimensionUtil.dp2px(80)};
            float x = width / 2 - view.getX();
            float y = yy[random.nextInt(2)];
            Integer tag = (Integer) view.getTag(R.id.dynamic_uid_tag);
            if (tag != null && tag > 0 && !coordinateOutList.isEmpty()) {
                // The index is drawn from zero to size minus two, so this branch needs at least
                // two points; with one, nextInt(0) throws and the pending-operation loop logs it.
                PointBean pointBean = coordinateOutList.get(random.nextInt(coordinateOutList.size() - 1));
                x = pointBean.x;
                y = pointBean.y;
            } else if (!coordinateList.isEmpty()) {
                // Grid and ring points are consumed from the end, so later views get earlier
                // points.
                PointBean pointBean = coordinateList.remove(coordinateList.size() - 1);
                x = pointBean.x;
                y = pointBean.y;
            }

            // 判断是否在左边
            if ("left".equals(leftOrRight)) {
                bodyDef.position.set(pixelsToMeters(x), pixelsToMeters(y));
                Log.e(TAG, "createBody  small left");
            } else {
                bodyDef.position.set(pixelsToMeters(x), pixelsToMeters(y));
                Log.e(TAG, "createBody small left");
            }
        }

        Boolean circleTag = (Boolean) view.getTag(R.id.dynamic_view_circle_tag);
        // A true circle tag gives a circle of half the view width; anything else gives a box of
        // the view's half-size.
        Shape fixtureShape = (circleTag != null && circleTag) ? createCircleShape(view) : createPolygonShape(view);
        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = fixtureShape;

        if (isBigImg) {
            // 大圆形图片
            fixtureDef.friction = friction;
            fixtureDef.restitution = 0;
            // The large density makes the big body barely move when small bodies hit or pull on
            // it.
            fixtureDef.density = density * 1000000;
        } else {
            // 小物体，设置物理属性
            fixtureDef.friction = friction;
            fixtureDef.restitution = restitution;
            fixtureDef.density = density;
        }

        // 使用 World 创建 Body
        Body body = world.createBody(bodyDef);
        // A null body skips fixture and tags, leaving the view without a body.
        if (body == null) return;  // 防止创建失败

        body.createFixture(fixtureDef);
        body.setFixedRotation(true); // 设置物体不会自动旋转

        // 通过标签保存 Body 信息
        view.setTag(R.id.dynamic_body_tag, body);
        view.setTag(R.id.dynamic_bodydef_tag, bodyDef);

        if (isBigImg) {
            // 设置静止
            body.setLinearVelocity(new Vec2(0, 0));  // 静止不动
            fadeIn(view);
        } else {
            // 应用冲量
            body.applyLinearImpulse(new Vec2(0f, 0), body.getPosition());
        }

    }

    private Shape createCircleShape(View view) {
        final CircleShape shape = new CircleShape();
        // Integer division happens before conversion, so a 101 px view gets radius 50 px, 1 m at
        // ratio 50.
        shape.setRadius(pixelsToMeters(view.getWidth() / 2));
        return shape;
    }

    private Shape createPolygonShape(View view) {
        final PolygonShape shape = new PolygonShape();
        shape.setAsBox(pixelsToMeters(view.getWidth() / 2), pixelsToMeters(view.getHeight() / 2));
        return shape;
    }

    /**
     * Conversion used for all positions; changing ratio also changes where existing bodies are
     * drawn.
     */
    public float metersToPixels(float meters) {
        return meters * ratio;
    }

    public float pixelsToMeters(float pixels) {
        return pixels / ratio;
    }

    /**
     * Static boxes with half-extents of the full width by 1 m, since pixelsToMeters(ratio) is 1
     * for any nonzero ratio; the top box sits just above y = 0 and the bottom box just below the
     * height, e.g. centred at 15.4 m for 720 px at ratio 50.
     */
    private void createTopAndBottomBounds() {
        final BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyType.STATIC;
        final PolygonShape shape = new PolygonShape();
        final float w = pixelsToMeters(width);
        final float h = pixelsToMeters(ratio);
        shape.setAsBox(w, h);
        final FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = shape;
        fixtureDef.density = 0.5f;
        fixtureDef.friction = 0.3f;
        fixtureDef.restitution = 0.5f;
        float newPositionX, newPositionY;
        newPositionX = 0;
        newPositionY = -h;
        bodyDef.position.set(newPositionX, newPositionY);

        Body hplane = world.createBody(bodyDef);
        if (hplane == null) return;
        hplane.createFixture(fixtureDef);


        newPositionX = 0; // 这里假设横向位置不变
        newPositionY = pixelsToMeters(height) + h; // 下边界的新垂直位置
        bodyDef.position.set(newPositionX, newPositionY);

        hplane = world.createBody(bodyDef);
        if (hplane == null) return;
        hplane.createFixture(fixtureDef);
    }

    /**
     * Static boxes 1 m wide with half-height equal to the full height; for 720 px at ratio 50 the
     * left box spans y 0 to 28.8 m and the right one -14.4 to 14.4 m, so both cover 0 to 14.4 m,
     * with inner edges at x = 0 and x = width.
     */
    private void createLeftAndRightBounds() {
        final float bw = pixelsToMeters(ratio);
        final float bh = pixelsToMeters(height);

        final BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyType.STATIC;
        final PolygonShape shape = new PolygonShape();
        shape.setAsBox(bw, bh);

        final FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = shape;
        fixtureDef.density = 0.5f;
        fixtureDef.friction = 0.3f;
        fixtureDef.restitution = 0.5f;

        // 修正左边界的位置，使其完全不可见
        float newPositionX = -bw; // 左边界应该在负方向上完全移出屏幕
        float newPositionY = bh;
        bodyDef.position.set(newPositionX, newPositionY);


        Body hplane = world.createBody(bodyDef);
        if (hplane == null) return;
        hplane.createFixture(fixtureDef);

        newPositionX = pixelsToMeters(width) + bw; // 右边界应该在正方向上完全移出屏幕
        newPositionY = 0;
        bodyDef.position.set(newPositionX, newPositionY);

        hplane = world.createBody(bodyDef);
        if (hplane == null) return;
        hplane.createFixture(fixtureDef);
    }


    /**
     * Treats the first body in the world's list as the top bound and the one after it as the
     * bottom bound, moving them to the current height.
     */
    private void updateTopAndBottomBounds() {
        final float h = pixelsToMeters(ratio);


        Body top = world.getBodyList();

        if (top != null) {
            top.setTransform(new Vec2(0, -h), 0);
        }

        Body bottom = top.getNext();
        if (bottom != null) {
            bottom.setTransform(new Vec2(0, pixelsToMeters(height) + h), 0);
        }


    }

    /**
     * Static bodies are only the four bounds here, so the smallest and largest x among them pick
     * out left and right; on equal x the first one found is kept.
     */
    private void updateLeftAndRightBounds() {
        try {
            final float bw = pixelsToMeters(ratio);
            final float bh = pixelsToMeters(height);


            Body left = null;
            Body right = null;

            // 遍历世界中的所有刚体，找到左右边界
            Body body = world.getBodyList();
            while (body != null) {
                if (body.getType() == BodyType.STATIC) {
                    Vec2 position = body.getPosition();

                    // 横坐标最小的静态体作为左边界
                    if (left == null || position.x < left.getPosition().x) {
                        left = body;
                    }

                    // 横坐标最大的静态体作为右边界
                    if (right == null || position.x > right.getPosition().x) {
                        right = body;
                    }
                }
                body = body.getNext();
            }

            // 更新左边界
            if (left != null) {
                left.setTransform(new Vec2(-bw, bh), 0);
            }

            // 更新右边界
            if (right != null) {
                right.setTransform(new Vec2(pixelsToMeters(width) + bw, 0), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }




    public void onDraw(Canvas canvas) {
    }

    /**
     * Each impulse component is nextInt(1000) minus 1000, so it ranges from -1000 to -1 and every
     * body is pushed toward negative x and y.
     */
    public void random() {
        int childCount = mViewgroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            Vec2 vec2 = new Vec2(random.nextInt(1000) - 1000,
                    random.nextInt(1000) - 1000);
            View view = mViewgroup.getChildAt(i);
            Body body = (Body) view.getTag(R.id.dynamic_body_tag);
            if (body != null) {
                body.applyLinearImpulse(vec2, body.getPosition());
            }
        }
    }


    public float getFriction() {
        return friction;
    }

    /**
     * Each setter accepts only values of zero or more; friction, density and restitution affect
     * only bodies created afterwards.
     */
    public void setFriction(float friction) {
        if (friction >= 0) {
            this.friction = friction;
        }
    }

    public float getDensity() {
        return density;
    }

    public void setDensity(float density) {
        if (density >= 0) {
            this.density = density;
        }
    }

    public float getRestitution() {
        return restitution;
    }

    public void setRestitution(float restitution) {
        if (restitution >= 0) {
            this.restitution = restitution;
        }
    }

    public float getRatio() {
        return ratio;
    }

    public void setRatio(float ratio) {
        if (ratio >= 0) {
            this.ratio = ratio;
        }
    }

    public boolean getEnable() {
        return enable;
    }

    /**
     * Invalidates so the host redraws after the change.
     */
    public void setEnable(boolean enable) {
        this.enable = enable;
        mViewgroup.invalidate();
    }


    /**
     * Views leave the group at once; their bodies are destroyed on the next step that runs the
     * queue.
     */
    public void removeAllDynamicView() {

        int childCount = mViewgroup.getChildCount();

        if (world != null) {
            for (int i = 0; i < childCount; i++) {
                View view = mViewgroup.getChildAt(i);
                Body tag = (Body) view.getTag(R.id.dynamic_body_tag);
                if (tag != null) {
                    // 使用安全方式销毁体
                    removeBodyDeferred(view);
                }
            }
        }
        mViewgroup.removeAllViews();
    }

    /**
     * Every view whose uid tag equals uid starts fading; its body keeps moving until the animation
     * ends and removal is queued.
     */
    public void removeViewByTag(int uid) {

        if(world != null){
            int childCount = mViewgroup.getChildCount();

            if (world != null) {
                for (int i = 0; i < childCount; i++) {
                    View view = mViewgroup.getChildAt(i);
                    Integer tag = (Integer) view.getTag(R.id.dynamic_uid_tag);
                    if (tag != null && uid == tag) {
                        if (view != null) {
                            scaleAndFadeOut(view);
                        }
                    }

                }
            }
        }
    }

    /**
     * Scale and alpha run together for 250 ms, and only at the end is the body and view removal
     * queued.
     */
    private void scaleAndFadeOut(final View view) {

        // 缩小动画（从原始大小缩小到0）
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0f);

        // 渐隐动画（从不透明到完全透明）
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);

        // 创建动画集合并同时播放所有动画
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator, alphaAnimator);
        animatorSet.setDuration(250);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // 使用安全方式销毁体
                removeBodyDeferred(view);
            }
        });
        animatorSet.start();
    }


    private void fadeIn(View view) {
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        alphaAnimator.setDuration(250);
    }

    /**
     * Counts 3, 5 and 7 place spawn points on a ring; any other count uses the grid.
     */
    public void setGuestCount(int guestCount) {
        if (guestCount == 3) {
            initGuestCoordinate(guestCount);
        } else if (guestCount == 5) {
            initGuestCoordinate(guestCount);
        } else if (guestCount == 7) {
            initGuestCoordinate(guestCount);
        } else {
            initBaseData();
        }

    }

    /**
     * Places count points on a ring of radius height / 5 around the centre of half the screen
     * width by 240 dp; with count 3, width 540 and height 720, the 360 degree point lands at (414,
     * 360) after rounding.
     */
    private void initGuestCoordinate(int count) {
        coordinateList.clear();

        int width = DimensionUtil.screenWidth() / 2;
        int height = DimensionUtil.dp2px(240);
        int centerX = width / 2; // 中心点 X
        int centerY = height / 2; // 中心点 Y
        float radius = height / 5;// 半径
        // Integer step, so count 7 gives 51 degrees and angles 51 to 357.
        int i = 360 / count;

        float[] angles = {}; // 角度数组

        if (count == 3) {
            angles = new float[]{i, i * 2, i * 3};
        } else if (count == 5) {
            angles = new float[]{i, i * 2, i * 3, i * 4, i * 5};
        } else if (count == 7) {
            angles = new float[]{i, i * 2, i * 3, i * 4, i * 5, i * 6, i * 7};
        }

        for (float angle : angles) {
            float radian = degreesToRadians(angle);

            // 计算坐标并添加到列表
            float x = (float) (centerX + radius * Math.cos(radian)); // X 坐标
            float y = (float) (centerY + radius * Math.sin(radian)); // Y 坐标

            // 四舍五入
            int roundedX = Math.round(x);
            int roundedY = Math.round(y);

            // 确保坐标有效
            if (roundedX >= 0 && roundedX <= DimensionUtil.screenWidth() && roundedY >= 0 && roundedY <= DimensionUtil.screenHeight()) {
                coordinateList.add(new PointBean(roundedX, roundedY));
            } else {
                // 记录无效坐标
                Log.w(TAG, "Calculated coordinate (" + roundedX + ", " + roundedY + ") is out of screen bounds.");
            }
        }
    }


    /**
     * Integer pixel coordinates used as body centres in createBody.
     */
    class PointBean {
        PointBean(int x, int y) {
            this.x = x;
            this.y = y;
        }

        int x = 0;
        int y = 0;
    }

    /**
     * Stops the loop, drops the world and clears every pending post, including a queued bounds
     * update.
     */
    public void onDestroy() {
        onStop();
        world = null;
        handler.removeCallbacksAndMessages(null);
    }


    /**
     * Uses 3.14 for pi; radiansToDegrees uses the same constant, so the two are exact inverses.
     */
    private float degreesToRadians(float degrees) {
        return degrees / 180.0f * 3.14f;
    }

    private float radiansToDegrees(float radians) {
        return radians / 3.14f * 180.0f;
    }

}
