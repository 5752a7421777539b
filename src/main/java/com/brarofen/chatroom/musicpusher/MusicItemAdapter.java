/*
 * Shows local music items in a RecyclerView. Each row shows the ID3 title, the artist and a mm:ss
 * duration built by buildTimeString. Tapping the folder icon opens ChoosePlayListPop for that
 * item, but while MusicScanner reports a scan in progress it shows a toast instead. setData
 * replaces the whole list and redraws it. Errors during binding are caught and reported through
 * ApmDotHelper together with the item as JSON.
 */
package com.brarofen.chatroom.musicpusher;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.apm.dot.ApmDotHelper;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.musicpusher.beans.MusicItem;
import com.brarofen.chatroom.pop.ChoosePlayListPop;

import java.util.ArrayList;
import java.util.List;

public class MusicItemAdapter extends RecyclerView.Adapter<MusicItemAdapter.MusicItemHolder> {

    private Context mContext ;
    /**
     * Owned by the adapter; setData copies the given entries in, so later changes to the caller's
     * list do not alter what is shown.
     */
    private List<MusicItem> mData = new ArrayList<>() ;
    /**
     * Milliseconds per minute, so MusicItem.period is read as milliseconds.
     */
    private static final long MINUTE = 1000*60 ;
    private static final long SEC = 1000 ;


    public MusicItemAdapter(Context context) {
        mContext = context ;
    }


    @NonNull
    @Override
    public MusicItemHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_music, viewGroup, false);
        return new MusicItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MusicItemHolder musicItemHolder, final int position) {
        try {
            MusicItem item = mData.get(position);
            musicItemHolder.mTitleTv.setText(item.id3name);
            musicItemHolder.mFileNameTv.setText(item.id3artist);
            musicItemHolder.mPeriodTv.setText(buildTimeString(item));
            musicItemHolder.mFolderView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This blocks opening the playlist popup while a scan may be replacing the
                    // data.
                    if (MusicScanner.isScanning()) {
                        BaseToastUtils.getInstance().showToast("正在扫描...");
                        return;
                    }
                    // The item is looked up again by the bound position at the moment of the tap.
                    new ChoosePlayListPop(mContext, mData.get(position)).showPopupWindow();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // Logs the failing item as JSON, or an empty string when the entry is null.
            ApmDotHelper.dotUserPath("聊天室模块", "本地音乐文件异常:"
                    + (mData.get(position) != null ? GsonUtil.toJson(mData.get(position)) : ""));
        }
    }

    /**
     * Clear followed by addAll means data must not be null, since ArrayList.addAll throws on null.
     */
    public synchronized void setData(List<MusicItem> data) {
        mData.clear();
        mData.addAll(data);
        // Redraws every row, so no per-item change animations run.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public static class MusicItemHolder extends RecyclerView.ViewHolder {
        ViewGroup clItemContent;
        TextView mTitleTv,mFileNameTv,mPeriodTv;
        ImageView mFolderView;


        public MusicItemHolder(@NonNull View itemView) {
            super(itemView);
            clItemContent = itemView.findViewById(R.id.clItemContent) ;
            mTitleTv = itemView.findViewById(R.id.textview_title) ;
            mFileNameTv = itemView.findViewById(R.id.textview_filename) ;
            mFolderView = itemView.findViewById(R.id.local_music_folder) ;
            mPeriodTv = itemView.findViewById(R.id.textview_period) ;
        }
    }


    /**
     * Example: a period of 125000 ms gives 2 minutes and 5 seconds, shown as "02:05". Minutes are
     * not capped, so 6000000 ms gives "100:00".
     */
    public static String buildTimeString(MusicItem music){
        long musicPeriodMin = music.period / MINUTE ;
        long musicPeriodSec = (music.period % MINUTE)/SEC ;
        StringBuilder mStringBuilder = new StringBuilder() ;
        // Pads with a zero so values 0–9 show as two digits.
        if (musicPeriodMin<10) {
            mStringBuilder.append(0);
        }
        mStringBuilder.append(musicPeriodMin).append(":") ;
        if(musicPeriodSec<10){
            mStringBuilder.append(0);
        }
        mStringBuilder.append(musicPeriodSec) ;
        return mStringBuilder.toString() ;
    }
}
