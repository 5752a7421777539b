/*
 * Fills a caller's ViewPager with one scrolling page of emoji rows. setParamsInitView builds the
 * page first and installs a single-page adapter. It then requests the emotion list over RxJava on
 * the io scheduler and adds one clickable TextView per entry back on the main thread. Because the
 * page exists before the data arrives, it shows empty until the reply is added. Of the listener's
 * methods, only onsendEmoji is called here, and a null listener simply ignores clicks.
 */
package com.brarofen.chatroom.pop.message;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import com.brarofen.android.widget.NoScrollViewPager;
import com.brarofen.chatroom.bean.ChatEmotionBean;
import com.brarofen.chatroom.bean.CollectEmotionBean;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import net.lucode.hackware.magicindicator.MagicIndicator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 输入框的表情面板：取表情列表（getEmotion），放进给定的 ViewPager 的一页，每个表情一行（显示它的
 * 标记），点一下交给 {@link OnEmojiChartletCallBackListener#onsendEmoji}。
 */
public class EmojiChartletView extends FrameLayout {

    public interface OnEmojiChartletCallBackListener {
        void onsendEmoji(ChatEmotionBean.DataBean dataBean);

        void onSendCollectEmotion(CollectEmotionBean.DataBean dataBean);
    }

    /**
     * Only a Context constructor is declared, so this view is created in code rather than inflated
     * from XML.
     */
    public EmojiChartletView(Context context) {
        super(context);
    }

    /**
     * Each call builds a new page and a new adapter and starts its own emotion request.
     */
    public void setParamsInitView(FragmentManager fragmentManager, NoScrollViewPager viewPager,
                                  MagicIndicator indicator, OnEmojiChartletCallBackListener listener) {
        LinearLayout emojiList = new LinearLayout(getContext());
        emojiList.setOrientation(LinearLayout.VERTICAL);
        ScrollView page = new ScrollView(getContext());
        page.addView(emojiList);
        // The adapter always reports one page and reuses the same ScrollView. It adds the view on
        // instantiate and removes it on destroy, so the view never has two parents.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 1;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getEmotion("json")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ChatEmotionBean>() {
                    @Override
                    public void onNext(ChatEmotionBean bean) {
                        super.onNext(bean);
                        // A non-zero error code or missing data leaves the page empty and shows no
                        // message.
                        if (bean.getError() != 0 || bean.getData() == null) return;
                        // Each row shows the emoji's mark text, and a click passes that same bean
                        // to the listener.
                        for (ChatEmotionBean.DataBean emoji : bean.getData()) {
                            TextView row = new TextView(getContext());
                            row.setText(emoji.getMark());
                            row.setPadding(24, 16, 24, 16);
                            row.setOnClickListener(v -> {
                                if (listener != null) listener.onsendEmoji(emoji);
                            });
                            emojiList.addView(row);
                        }
                    }
                });
    }
}
