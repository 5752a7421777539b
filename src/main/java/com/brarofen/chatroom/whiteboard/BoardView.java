/*
 * Draws the strokes of a shared Scene. A Scene holds the stroke list and the views bound to it;
 * each change posts an invalidate to all of them, so drawing on one view repaints every view bound
 * to the same scene. A touch-down starts a Stroke and adds it to the scene, moves extend its path,
 * and up or cancel ends it. The stroke list is guarded by the Scene's monitor in its synchronized
 * methods and in onDraw.
 */
package com.brarofen.chatroom.whiteboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The drawing surface of the guess-and-draw board: shows the strokes of the scene it is bound to,
 * and adds strokes from touches while it is bound as the painter's.
 */
public class BoardView extends View {

    public static final int DEFAULT_COLOR = Color.BLACK;
    private static final float PEN_WIDTH = 6f;
    /**
     * The eraser paints in the board colour at a wider width: it covers strokes rather than
     * removing them from the scene.
     */
    private static final float ERASER_WIDTH = 36f;

    /** One board's strokes, shared by every view bound to it. */
    public static class Scene {
        final List<Stroke> strokes = new ArrayList<>();
        /**
         * The views that get repainted on each change; bind adds and removes entries.
         */
        final List<BoardView> views = new ArrayList<>();

        public synchronized void clear() {
            strokes.clear();
            changed();
        }

        public synchronized int getStrokeCount() {
            return strokes.size();
        }

        synchronized void add(Stroke stroke) {
            strokes.add(stroke);
            changed();
        }

        void changed() {
            // Iterates over a copy so the list can change during the loop; postInvalidate can be
            // called from any thread.
            for (BoardView view : new ArrayList<>(views)) {
                view.postInvalidate();
            }
        }
    }

    static class Stroke {
        final Path path = new Path();
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Stroke(int color, float width) {
            paint.setColor(color);
            paint.setStrokeWidth(width);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
        }
    }

    private Scene scene;
    private boolean writable;
    private int penColor = DEFAULT_COLOR;
    private boolean eraser;
    private Stroke current;
    private int boardColor = Color.WHITE;

    public BoardView(Context context) {
        super(context);
    }

    public void bind(Scene scene, boolean writable) {
        if (this.scene != null) {
            this.scene.views.remove(this);
        }
        this.scene = scene;
        // A null scene always makes the view read-only.
        this.writable = writable && scene != null;
        if (scene != null) {
            scene.views.add(this);
        }
        invalidate();
    }

    public Scene getScene() {
        return scene;
    }

    public boolean isWritable() {
        return writable;
    }

    /**
     * Takes effect at the next touch-down; a stroke already in progress keeps its paint.
     */
    public void setPen(int color, boolean eraser) {
        this.penColor = color;
        this.eraser = eraser;
    }

    public void setBoardColor(int color) {
        boardColor = color;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!writable || scene == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                current = eraser ? new Stroke(boardColor, ERASER_WIDTH) : new Stroke(penColor, PEN_WIDTH);
                current.path.moveTo(event.getX(), event.getY());
                // Added at touch-down, so the same object grows in place afterwards and other
                // views see the line extend through changed().
                scene.add(current);
                return true;
            case MotionEvent.ACTION_MOVE:
                // A move without a preceding down finds current null and draws nothing.
                if (current != null) {
                    current.path.lineTo(event.getX(), event.getY());
                    scene.changed();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                current = null;
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (scene == null) {
            return;
        }
        // Locks the same monitor as Scene's synchronized methods, so an add or clear cannot change
        // the list in the middle of the loop.
        synchronized (scene) {
            for (Stroke stroke : scene.strokes) {
                canvas.drawPath(stroke.path, stroke.paint);
            }
        }
    }
}
