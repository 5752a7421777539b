/*
 * Loads SVGA animations into SVGAImageView instances and picks the icons and label colours for the
 * home tab bar. Each loader passes a decode request to the caller's SVGAParser and does all view
 * setup inside the asynchronous completion callback, so the view changes only after a decode
 * succeeds, and decode errors are dropped. The tab methods share the static
 * AppInfoUtil.hasShowNewTab flag. When it is set they read files from the pathTab directory;
 * otherwise they use bundled assets, drawables and colour resources. Callers reach the methods
 * through the shared instance from getInstance.
 */
package com.brarofen.common.utils;

import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.opensource.svgaplayer.utils.SVGARange;
import com.brarofen.android.core.AppContext;
import com.brarofen.android.uitl.ColorUtils;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.common.R;

import java.io.File;
import java.io.FileInputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class SvgnImageUtils {

    /**
     * Created eagerly when the class loads, which also evaluates pathTab. AppContext.mAppContext
     * must therefore already be set by then, or class initialisation throws.
     */
    private static SvgnImageUtils svgnImageUtils = new SvgnImageUtils();

    /**
     * Returns the shared instance, building a new one only if the field has been set to null.
     */
    public static SvgnImageUtils getInstance() {
        if (svgnImageUtils == null) {
            svgnImageUtils = new SvgnImageUtils();
        }
        return svgnImageUtils;
    }


    /**
     * The string is parsed into a URL first; a malformed string is printed and nothing is
     * requested. Download and decode happen inside the parser, and the view is touched only in
     * onComplete.
     */
    public void loadSvgnNet(SVGAParser parser, final SVGAImageView svgaImageView, String url) {
        try {
            parser.decodeFromURL(new URL(url), new SVGAParser.ParseCompletion() {

                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    SVGADrawable svgaDrawable = new SVGADrawable(videoItem);
                    svgaImageView.setImageDrawable(svgaDrawable);
                    // A loop count of 0 makes the player repeat forever. With Forward fill mode
                    // and clearsAfterStop false, the last frame stays visible if playback is
                    // stopped.
                    svgaImageView.setLoops(0);
                    svgaImageView.setFillMode(SVGAImageView.FillMode.Forward);
                    svgaImageView.setClearsAfterStop(false);
                    svgaImageView.startAnimation();
                }

                // Decode failures are ignored, so the view keeps whatever it showed before.
                @Override
                public void onError() {

                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays the fixed bundled asset voice_host.svga in an endless loop, set up the same way as
     * loadSvgnNet; any exception thrown while starting the decode is swallowed.
     */
    public void loadSvgnAssetsHost(SVGAParser parser, final SVGAImageView svgaImageView) {
        try {
            parser.decodeFromAssets("voice_host.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    SVGADrawable svgaDrawable = new SVGADrawable(videoItem);
                    svgaImageView.setImageDrawable(svgaDrawable);
                    svgaImageView.setLoops(0);
                    svgaImageView.setFillMode(SVGAImageView.FillMode.Forward);
                    svgaImageView.setClearsAfterStop(false);
                    svgaImageView.startAnimation();

                }

                @Override
                public void onError() {

                }
            });
        } catch (Exception ignored) {

        }
    }


    /**
     * Overload that takes the asset name from the caller and passes it to decodeFromAssets
     * unchanged, with the same endless-loop setup.
     */
    public void loadSvgnAssetsHost(String svgaName, SVGAParser parser, final SVGAImageView svgaImageView) {
        try {
            parser.decodeFromAssets(svgaName, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    SVGADrawable svgaDrawable = new SVGADrawable(videoItem);
                    svgaImageView.setImageDrawable(svgaDrawable);
                    svgaImageView.setLoops(0);
                    svgaImageView.setFillMode(SVGAImageView.FillMode.Forward);
                    svgaImageView.setClearsAfterStop(false);
                    svgaImageView.startAnimation();

                }

                @Override
                public void onError() {

                }
            });
        } catch (Exception ignored) {

        }
    }

    /**
     * Same endless-loop setup, for the bundled new_user.svga asset.
     */
    public void loadSvgnAssetsNewUser(SVGAParser parser, final SVGAImageView svgaImageView) {
        try {
            parser.decodeFromAssets("new_user.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    SVGADrawable svgaDrawable = new SVGADrawable(videoItem);
                    svgaImageView.setImageDrawable(svgaDrawable);
                    svgaImageView.setLoops(0);
                    svgaImageView.setFillMode(SVGAImageView.FillMode.Forward);
                    svgaImageView.setClearsAfterStop(false);
                    svgaImageView.startAnimation();

                }

                @Override
                public void onError() {

                }
            });
        } catch (Exception ignored) {

        }
    }

    /**
     * Same endless-loop setup, for the bundled avator.svga asset.
     */
    public void loadSvgnAssetsAvator(SVGAParser parser, final SVGAImageView svgaImageView) {
        try {
            parser.decodeFromAssets("avator.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    SVGADrawable svgaDrawable = new SVGADrawable(videoItem);
                    svgaImageView.setImageDrawable(svgaDrawable);
                    svgaImageView.setLoops(0);
                    svgaImageView.setFillMode(SVGAImageView.FillMode.Forward);
                    svgaImageView.setClearsAfterStop(false);
                    svgaImageView.startAnimation();

                }

                @Override
                public void onError() {

                }
            });
        } catch (Exception ignored) {

        }
    }


    /**
     * Directory under the app's private files dir where downloaded tab artwork is looked up.
     * loadHomeTabSvgn and loadHomeTabPng append file names straight onto it, so it must keep its
     * trailing slash.
     */
    String pathTab = AppContext.mAppContext.getFilesDir().getAbsolutePath() + "/BraroFenTab/ShowTab/";

    /**
     * Plays the animation for one tab index a single time. Indexes 0 to 3 each pick their own
     * file, and every other value, negatives included, falls to the last tab's file. With the
     * new-tab flag the file comes from pathTab, and if that file is absent the method does
     * nothing, with no fallback to the bundled assets. Without the flag the bundled icon_tab_
     * assets are used. Every exception, such as a file that vanishes between the check and the
     * open, is swallowed.
     */
    public void loadHomeTabSvgn(SVGAParser parser, final SVGAImageView svgaImageView, int position) {
        try {
            boolean hasShowNewTab = AppInfoUtil.hasShowNewTab;
            if (hasShowNewTab) {
                String tag = "";
                if (position == 0) {
                    tag = "tabbar_home_svga.svga";
                } else if (position == 1) {
                    tag = "tabbar_group_svga.svga";
                } else if (position == 2) {
                    tag = "tabbar_match_svga.svga";
                } else if (position == 3) {
                    tag = "tabbar_im_svga.svga";
                } else {
                    tag = "tabbar_my_svga.svga";
                }
                String tabSvgName = tag;
                String tabSvgPath = pathTab + tabSvgName;
                File tabFile = new File(tabSvgPath);
                // The existence check lets a missing file skip decoding instead of throwing; the
                // bare file name goes to the parser as the name argument beside the stream.
                if (tabFile.exists()) {
                    parser.decodeFromInputStream(new FileInputStream(tabFile), tabSvgName, new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(SVGAVideoEntity videoItem) {
                            SVGADrawable svgaDrawable = new SVGADrawable(videoItem);
                            svgaImageView.setImageDrawable(svgaDrawable);
                            // One loop only, so the icon plays once and, with Forward fill, rests
                            // on its last frame.
                            svgaImageView.setLoops(1);
                            svgaImageView.setFillMode(SVGAImageView.FillMode.Forward);
                            svgaImageView.setClearsAfterStop(false);

                            // Only index 2 gets a finish callback; the other tabs simply stop
                            // after their single play.
                            if (position == 2) {
                                svgaImageView.setCallback(new SVGACallback() {
                                    @Override
                                    public void onStep(int frame, double percentage) {

                                    }

                                    @Override
                                    public void onRepeat() {

                                    }

                                    @Override
                                    public void onPause() {

                                    }

                                    @Override
                                    public void onFinished(SVGAImageView svgaImageView2) {
                                        // replay the match tab from frame 17 each time it finishes
                                        try {
                                            if (videoItem != null) {
                                                // Restarts at frame 17 rather than frame 0, not
                                                // reversed. Because this callback fires again after
                                                // each finish, the first play covers the whole clip
                                                // and every later play begins at frame 17. videoItem
                                                // is the entity decoded in the enclosing onComplete.
                                                svgaImageView2.startAnimation(new SVGARange(17, videoItem.getFrames()), false);
                                            }
                                        } catch (Exception ignored) {

                                        }
                                    }
                                });
                            }
                            svgaImageView.startAnimation();
                        }

                        @Override
                        public void onError() {

                        }
                    });
                    // Returns only once a decode has been started; a missing file falls through to
                    // the end and leaves the view as it was.
                    return;
                }
            } else {
                String tabSvgName = "";
                if (position == 0) {
                    tabSvgName = "icon_tab_home_svga.svga";
                } else if (position == 1) {
                    tabSvgName = "icon_tab_square_svga.svga";
                } else if (position == 2) {
                    tabSvgName = "icon_tab_match_svga.svga";
                } else if (position == 3) {
                    tabSvgName = "icon_tab_im_svga.svga";
                } else {
                    tabSvgName = "icon_tab_my_svga.svga";
                }
                // Same single play as the downloaded branch, but read from bundled assets.
                parser.decodeFromAssets(tabSvgName, new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity videoItem) {
                        SVGADrawable svgaDrawable = new SVGADrawable(videoItem);
                        svgaImageView.setImageDrawable(svgaDrawable);
                        svgaImageView.setLoops(1);
                        svgaImageView.setFillMode(SVGAImageView.FillMode.Forward);
                        svgaImageView.setClearsAfterStop(false);

                        if (position == 2) {
                            svgaImageView.setCallback(new SVGACallback() {
                                @Override
                                public void onStep(int frame, double percentage) {

                                }

                                @Override
                                public void onRepeat() {

                                }

                                @Override
                                public void onPause() {

                                }

                                @Override
                                public void onFinished(SVGAImageView svgaImageView2) {
                                    // replay the match tab from frame 17 each time it finishes
                                    try {
                                        if (videoItem != null) {
                                            // Same frame-17 restart as in the downloaded branch.
                                            svgaImageView2.startAnimation(new SVGARange(17, videoItem.getFrames()), false);
                                        }
                                    } catch (Exception ignored) {

                                    }
                                }
                            });
                        }
                        svgaImageView.startAnimation();
                    }

                    @Override
                    public void onError() {

                    }
                });
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Shows the static tab icon for an index. With the new-tab flag it decodes a PNG from pathTab;
     * BitmapFactory.decodeFile returns null for a missing or unreadable file, so the view is then
     * given no bitmap. Otherwise bundled unselected drawables are used, and index 4 and any
     * out-of-range value both get the last tab's icon.
     */
    public void loadHomeTabPng(SVGAImageView imageView, int position) {
        boolean hasShowNewTab = AppInfoUtil.hasShowNewTab;
        if (hasShowNewTab) {
            String tag = "";
            if (position == 0) {
                tag = "tabbar_home.png";
            } else if (position == 1) {
                tag = "tabbar_group.png";
            } else if (position == 2) {
                tag = "tabbar_match.png";
            } else if (position == 3) {
                tag = "tabbar_im.png";
            } else {
                tag = "tabbar_my.png";
            }
            String tabImgName = tag;
            String tabImgPath = pathTab + tabImgName;

            imageView.setImageBitmap(BitmapFactory.decodeFile(tabImgPath));
            return;
        }
        if (position == 0) {
            imageView.setImageResource(R.drawable.icon_tab_home_unselect);
        } else if (position == 1) {
            imageView.setImageResource(R.drawable.icon_tab_square_unselect);
        } else if (position == 2) {
            imageView.setImageResource(R.drawable.icon_tab_match_unselect);
        } else if (position == 3) {
            imageView.setImageResource(R.drawable.icon_tab_im_unselect);
        } else if (position == 4) {
            imageView.setImageResource(R.drawable.icon_tab_my_unselect);
        } else {
            imageView.setImageResource(R.drawable.icon_tab_my_unselect);
        }
    }

    /**
     * Sets a tab label colour according to isSelect. With the new-tab flag it uses the hex strings
     * configured in AppInfoUtil; without it, fixed colour resources.
     */
    public void loadHomeTabTextColor(TextView textView, boolean isSelect) {
        boolean hasShowNewTab = AppInfoUtil.hasShowNewTab;
        if (hasShowNewTab) {
            String homeTabTextColorSelect = AppInfoUtil.homeTabTextColorSelect;
            String homeTabTextColorNormal = AppInfoUtil.homeTabTextColorNormal;
            // If either configured colour is empty, both are replaced, so a configured colour is
            // never paired with a default. For example, select set but normal empty yields the
            // pair #ff6691 and #8f98c5.
            if (TextUtils.isEmpty(homeTabTextColorSelect) || TextUtils.isEmpty(homeTabTextColorNormal)) {
                homeTabTextColorSelect = "#ff6691";
                homeTabTextColorNormal = "#8f98c5";
            }
            // The default for the chosen state is also passed to ColorUtils.parseColor as its
            // second argument.
            textView.setTextColor(ColorUtils.parseColor(isSelect ? homeTabTextColorSelect : homeTabTextColorNormal, isSelect ? "#ff6691" : "#8f98c5"));
            return;
        }
        if (isSelect) {
            textView.setTextColor(ResUtil.getColor(R.color.bg_ff6691));
        } else {
            textView.setTextColor(ResUtil.getColor(R.color.bg_8f98c5));
        }
    }

}
