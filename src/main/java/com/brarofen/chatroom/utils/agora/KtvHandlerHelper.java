/*
 * Forwards music-player events from two KTV API singletons to an AudioHandlerAbstract callback.
 * setKtvAudioHandler picks the API with the room check in RoomConditionUtils. It builds a listener
 * that turns the media player state into a small integer code, registers it with that API and
 * stores it in one of two maps keyed by tag. unSetIktvApiEventHandler later looks the tag up in
 * both maps and unregisters whatever it finds, so each set call is undone by an unset call with
 * the same tag.
 */
package com.brarofen.chatroom.utils.agora;

import com.brarofen.agora.api.AgoraKtvApi;
import com.brarofen.agora.api.AgoraYsdKtvApi;
import com.brarofen.agora.api.IKTVApiEventHandler;
import com.brarofen.agora.api.YsdIKTVApiEventHandler;
import com.brarofen.chatroom.utils.RoomConditionUtils;

import io.agora.mediaplayer.Constants;
import io.agora.rtc2.IRtcEngineEventHandler;

import java.util.HashMap;
import java.util.Map;

public class KtvHandlerHelper {
    /**
     * Created when the class loads, so getInstance normally returns this object directly; the
     * locked branch runs only if the field is null.
     */
    private static KtvHandlerHelper instance = new KtvHandlerHelper();

    /**
     * Listeners registered with AgoraKtvApi, keyed by the caller's tag; the next map holds the
     * ones registered with AgoraYsdKtvApi, and unSetIktvApiEventHandler searches both to find the
     * object to unregister.
     */
    private Map<Integer, IKTVApiEventHandler> handlerMap = new HashMap<>();
    private Map<Integer, YsdIKTVApiEventHandler> ysdHandlerMap = new HashMap<>();

    public static KtvHandlerHelper getInstance() {
        if (null == instance) {
            synchronized (KtvHandlerHelper.class) {
                if (null == instance) {
                    instance = new KtvHandlerHelper();
                }
            }
        }
        return instance;
    }

    /**
     * tag names the registration for later removal, while mTypeID and live only choose the API; a
     * null audioHandlerAbstract still registers a listener, but that listener forwards nothing.
     */
    public void setKtvAudioHandler(final int tag, final int mTypeID, AudioHandlerAbstract audioHandlerAbstract, int live) {
        // Ysd chorus rooms take this branch and return early; every other room falls through to
        // the AgoraKtvApi listener below.
        if (RoomConditionUtils.isAgoraYsdChorusRoom(mTypeID, live)) {
            YsdIKTVApiEventHandler mYSDKtvApiHandler = new YsdIKTVApiEventHandler() {//声网的监听

                @Override
                public void onMusicPlayerStateChanged(Constants.MediaPlayerState state, Constants.MediaPlayerReason error, boolean isLocal) {
                    super.onMusicPlayerStateChanged(state, error, isLocal);
                    if (audioHandlerAbstract != null) {
                        // 1 opened, 2 paused, 3 stopped, 4 unknown, 5 completed, -1 other
                        int actualState;
                        if (state == Constants.MediaPlayerState.PLAYER_STATE_OPEN_COMPLETED) {
                            actualState = 1;
                        } else if (state == Constants.MediaPlayerState.PLAYER_STATE_PAUSED) {
                            actualState = 2;
                        } else if (state == Constants.MediaPlayerState.PLAYER_STATE_STOPPED) {
                            actualState = 3;
                        } else if (state == Constants.MediaPlayerState.PLAYER_STATE_UNKNOWN) {
                            actualState = 4;
                        } else if (state == Constants.MediaPlayerState.PLAYER_STATE_PLAYBACK_COMPLETED || state == Constants.MediaPlayerState.PLAYER_STATE_PLAYBACK_ALL_LOOPS_COMPLETED) {
                            actualState = 5;
                        } else {
                            actualState = -1;
                        }
                        // Open-completed (code 1) is forwarded only for the local player, and
                        // every other state is forwarded whatever isLocal is; for example a remote
                        // PAUSED event becomes 2 and is passed on, while a remote OPEN_COMPLETED
                        // is dropped.
                        if (isLocal || 1 != actualState) {
                            // The reason enum is passed as its int value, and the first two
                            // arguments are fixed constants in both listeners.
                            audioHandlerAbstract.onAudioMixingStateChanged(0, 998, actualState, Constants.MediaPlayerReason.getValue(error));
                        }
                    }
                }

                @Override
                public void onTokenPrivilegeWillExpire() {
                    super.onTokenPrivilegeWillExpire();
                }

                @Override
                public void onChorusChannelAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {

                }


            };
            if (null == ysdHandlerMap)
                ysdHandlerMap = new HashMap<>();
            // Any earlier map entry for this tag is replaced before the new listener is added to
            // the API.
            ysdHandlerMap.remove(tag);
            ysdHandlerMap.put(tag, mYSDKtvApiHandler);
            AgoraYsdKtvApi.Companion.getKtvApiProtocol().addEventHandler(mYSDKtvApiHandler);
            return;
        }

        // Same state mapping and local-open filter as the Ysd listener, but this one is registered
        // with AgoraKtvApi and stored in handlerMap.
        IKTVApiEventHandler mKtvApiHandler = new IKTVApiEventHandler() {//声网的监听

            @Override
            public void onMusicPlayerStateChanged(Constants.MediaPlayerState state, Constants.MediaPlayerReason error, boolean isLocal) {
                super.onMusicPlayerStateChanged(state, error, isLocal);
                if (audioHandlerAbstract != null) {
                    // 1 opened, 2 paused, 3 stopped, 4 unknown, 5 completed, -1 other
                    int actualState;
                    if (state == Constants.MediaPlayerState.PLAYER_STATE_OPEN_COMPLETED) {
                        actualState = 1;
                    } else if (state == Constants.MediaPlayerState.PLAYER_STATE_PAUSED) {
                        actualState = 2;
                    } else if (state == Constants.MediaPlayerState.PLAYER_STATE_STOPPED) {
                        actualState = 3;
                    } else if (state == Constants.MediaPlayerState.PLAYER_STATE_UNKNOWN) {
                        actualState = 4;
                    } else if (state == Constants.MediaPlayerState.PLAYER_STATE_PLAYBACK_COMPLETED || state == Constants.MediaPlayerState.PLAYER_STATE_PLAYBACK_ALL_LOOPS_COMPLETED) {
                        actualState = 5;
                    } else {
                        actualState = -1;
                    }
                    if (isLocal || 1 != actualState) {
                        audioHandlerAbstract.onAudioMixingStateChanged(0, 998, actualState, Constants.MediaPlayerReason.getValue(error));
                    }
                }
            }

            @Override
            public void onTokenPrivilegeWillExpire() {
                super.onTokenPrivilegeWillExpire();
            }

            @Override
            public void onChorusChannelAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {

            }

        };
        if (null == handlerMap)
            handlerMap = new HashMap<>();
        handlerMap.remove(tag);
        handlerMap.put(tag, mKtvApiHandler);
        AgoraKtvApi.Companion.getKtvApiProtocol().addEventHandler(mKtvApiHandler);
    }

    /**
     * Both maps are checked because the caller gives only the tag; a tag missing from a map is
     * skipped, so an unknown tag or a second call for the same tag unregisters nothing.
     */
    public void unSetIktvApiEventHandler(int tag) {
        if (null == handlerMap) {
            handlerMap = new HashMap<>();
        }
        IKTVApiEventHandler mIKTVApiEventHandler = handlerMap.remove(tag);
        if (mIKTVApiEventHandler != null)
            AgoraKtvApi.Companion.getKtvApiProtocol().removeEventHandler(mIKTVApiEventHandler);

        if (null == ysdHandlerMap)
            ysdHandlerMap = new HashMap<>();
        YsdIKTVApiEventHandler ysdIKTVApiEventHandler = ysdHandlerMap.remove(tag);
        if (ysdIKTVApiEventHandler != null)
            AgoraYsdKtvApi.Companion.getKtvApiProtocol().removeEventHandler(ysdIKTVApiEventHandler);
    }
}
