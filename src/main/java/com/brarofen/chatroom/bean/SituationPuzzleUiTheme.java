/*
 * Holds a UI theme as flat string values whose keys name colors and images, filled from JSON by
 * Gson. Each field's JSON key comes from its @SerializedName. For the two unannotated fields, the
 * key comes from the field name under the Gson instance's naming policy. Data flows one way: Gson
 * writes the private fields reflectively, and each getter returns its stored string unchanged.
 * There are no setters, defaults or validation, so any key the payload omits or sends as null
 * reads back as null.
 */
package com.brarofen.chatroom.bean;

import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so Gson uses the implicit public no-arg constructor before writing
 * fields. If only a constructor with parameters were added, Gson would fall back to allocating the
 * object without running any constructor.
 */
public class SituationPuzzleUiTheme {

    /**
     * The key read is topBar_title_image_v2, but its getter is named getTopBar_title_image. A
     * payload carrying only an unsuffixed topBar_title_image key binds to no field, and that
     * getter returns null. The _v2 suffix must stay in this annotation even if the field is
     * renamed.
     */
    @SerializedName("topBar_title_image_v2")
    private String topBar_title_image_v2;
    /**
     * For this and most annotated fields, the annotation repeats the field name exactly, so it
     * changes nothing today. Its value is that it keeps the JSON key fixed if the field is renamed
     * or the Gson instance is given a naming policy that rewrites names.
     */
    @SerializedName("guestBadge_text_color")
    private String guestBadge_text_color;
    @SerializedName("guestBadge_border_color")
    private String guestBadge_border_color;
    @SerializedName("guestBadge_background_color")
    private String guestBadge_background_color;
    @SerializedName("topBar_help_image")
    private String topBar_help_image;
    @SerializedName("topBar_my_image")
    private String topBar_my_image;
    @SerializedName("topBar_bgm_image")
    private String topBar_bgm_image;
    @SerializedName("topBar_bgmMute_image")
    private String topBar_bgmMute_image;
    @SerializedName("topBar_nextQuestion_image")
    private String topBar_nextQuestion_image;
    @SerializedName("notStarted_title_color")
    private String notStarted_title_color;
    @SerializedName("notStarted_tag_color")
    private String notStarted_tag_color;
    @SerializedName("notStarted_changeBtn_text_color")
    private String notStarted_changeBtn_text_color;
    @SerializedName("notStarted_changeBtn_background_color")
    private String notStarted_changeBtn_background_color;
    @SerializedName("notStarted_audience_color")
    private String notStarted_audience_color;

    private String decrypting_selectTag_img;
    /**
     * This field has the same unannotated binding as the one above. A rename here, or a
     * non-default naming policy, leaves getDecrypting_selectTag_color returning null for payloads
     * that still send the old key.
     */
    private String decrypting_selectTag_color;
    @SerializedName("decrypting_titleImg_border_color")
    private String decrypting_titleImg_border_color;
    @SerializedName("decrypting_title_color")
    private String decrypting_title_color;
    @SerializedName("decrypting_body_color")
    private String decrypting_body_color;
    @SerializedName("decrypting_shade_image")
    private String decrypting_shade_image;
    @SerializedName("scoreGain_color")
    private String scoreGain_color;
    @SerializedName("scoreBtn_image")
    private String scoreBtn_image;
    @SerializedName("scoreBtn_text_color")
    private String scoreBtn_text_color;
    @SerializedName("decrypting_clueBtn_image")
    private String decrypting_clueBtn_image;
    @SerializedName("decrypting_clueRedDot_color")
    private String decrypting_clueRedDot_color;

    @SerializedName("decrypting_tipsPopup_text_color")
    private String decrypting_tipsPopup_text_color;
    /**
     * This field is bound to a key ending in _image, while its getter is
     * getDecrypting_tipsPopup_background_img. Searching the getters for the key name will not find
     * it, so the two names must be matched by hand.
     */
    @SerializedName("decrypting_tipsPopup_background_image")
    private String decrypting_tipsPopup_background_image;

    @SerializedName("decrypting_dimOverlay_color")
    private String decrypting_dimOverlay_color;

    @SerializedName("recorder_container_background_color")
    private String recorder_container_background_color;
    @SerializedName("recorder_text_color")
    private String recorder_text_color;
    @SerializedName("recorder_hint_color")
    private String recorder_hint_color;
    @SerializedName("recorder_holdOff_color")
    private String recorder_holdOff_color;
    @SerializedName("recorder_cancelBtn_text_color")
    private String recorder_cancelBtn_text_color;
    @SerializedName("recorder_cancelBtn_background_color")
    private String recorder_cancelBtn_background_color;
    @SerializedName("recorder_confirmBtn_text_color")
    private String recorder_confirmBtn_text_color;
    @SerializedName("recorder_confirmBtn_background_color")
    private String recorder_confirmBtn_background_color;

    @SerializedName("decrypted_title_color")
    private String decrypted_title_color;
    @SerializedName("decrypted_avatar_border_color")
    private String decrypted_avatar_border_color;
    @SerializedName("decrypted_nickName_color")
    private String decrypted_nickName_color;
    @SerializedName("decrypted_rewardName_color")
    private String decrypted_rewardName_color;
    @SerializedName("decrypted_panel_image")
    private String decrypted_panel_image;
    @SerializedName("decrypted_rewardBg_image")
    private String decrypted_rewardBg_image;
    /**
     * This key has no _image or _color suffix. Its getter, getDecrypted_claimBtn, is declared last
     * in the class rather than beside the other decrypted_ getters.
     */
    @SerializedName("decrypted_claimBtn")
    private String decrypted_claimBtn;
    @SerializedName("decrypted_soupBottomBtn_image")
    private String decrypted_soupBottomBtn_image;
    @SerializedName("decrypted_soupUpBtn_image")
    private String decrypted_soupUpBtn_image;

    /**
     * The gradient top, gradient bottom and top border colors are separate keys with no paired
     * check. A payload sending only one of them leaves the others null.
     */
    @SerializedName("popBg_gradientTop_color")
    private String popBg_gradientTop_color;
    @SerializedName("popBg_gradientBottom_color")
    private String popBg_gradientBottom_color;
    @SerializedName("popBg_topBorder_color")
    private String popBg_topBorder_color;
    @SerializedName("soupCell_card_background_color")
    private String soupCell_card_background_color;
    @SerializedName("soupCell_title_color")
    private String soupCell_title_color;
    @SerializedName("soupCell_desc_color")
    private String soupCell_desc_color;
    @SerializedName("soupCell_time_color")
    private String soupCell_time_color;
    @SerializedName("soupCell_decodedTag_text_color")
    private String soupCell_decodedTag_text_color;
    @SerializedName("soupCell_decodedTag_background_color")
    private String soupCell_decodedTag_background_color;

    @SerializedName("upgrade_mask_color")
    private String upgrade_mask_color;
    @SerializedName("upgrade_title_image")
    private String upgrade_title_image;

    @SerializedName("upgrade_levelName_color")
    private String upgrade_levelName_color;

    @SerializedName("upgrade_tip_color")
    private String upgrade_tip_color;

    @SerializedName("pop_title_color")
    private String pop_title_color;
    @SerializedName("cluesPop_orderAndClue_color")
    private String cluesPop_orderAndClue_color;
    @SerializedName("cluesPop_provider_color")
    private String cluesPop_provider_color;
    @SerializedName("cluesPop_dashedContainer_background_color")
    private String cluesPop_dashedContainer_background_color;
    /**
     * This field is bound to list_empty_color and is read only through getCluesPop_empty_color,
     * the one getter whose name does not match its field. The key carries no cluesPop_ prefix, so
     * the payload must send list_empty_color for the value to appear.
     */
    @SerializedName("list_empty_color")
    private String list_empty_color;

    @SerializedName("myPop_rankTitle_color")
    private String myPop_rankTitle_color;
    @SerializedName("myPop_totalRankTitle_color")
    private String myPop_totalRankTitle_color;
    @SerializedName("myPop_subInfo_color")
    private String myPop_subInfo_color;
    @SerializedName("myPop_rankValue_color")
    private String myPop_rankValue_color;
    @SerializedName("myPop_hallRank_color")
    private String myPop_hallRank_color;
    @SerializedName("myPop_rankingContainer_background_color")
    private String myPop_rankingContainer_background_color;
    @SerializedName("myPop_rankSeparator_color")
    private String myPop_rankSeparator_color;
    @SerializedName("myPop_showOff_image")
    private String myPop_showOff_image;

    /**
     * The selected and unselected item colors are four independent keys. Nothing copies one pair
     * into the other, so a theme that omits the unselected pair yields nulls for it even when the
     * selected pair is present.
     */
    @SerializedName("settingPop_selectedItem_text_color")
    private String settingPop_selectedItem_text_color;
    @SerializedName("settingPop_selectedItem_background_color")
    private String settingPop_selectedItem_background_color;
    @SerializedName("settingPop_unselectedItem_text_color")
    private String settingPop_unselectedItem_text_color;
    @SerializedName("settingPop_unselectedItem_background_color")
    private String settingPop_unselectedItem_background_color;
    @SerializedName("settingPop_sectionHeader_color")
    private String settingPop_sectionHeader_color;
    @SerializedName("settingPop_confirm_image")
    private String settingPop_confirm_image;

    @SerializedName("soupDetailPop_subTitle_color")
    private String soupDetailPop_subTitle_color;
    @SerializedName("soupDetailPop_body_color")
    private String soupDetailPop_body_color;
    @SerializedName("soupDetailPop_card_background_color")
    private String soupDetailPop_card_background_color;

    @SerializedName("participatingSoup_tabNormal_color")
    private String participatingSoup_tabNormal_color;
    @SerializedName("participatingSoup_tabSelected_color")
    private String participatingSoup_tabSelected_color;

    /**
     * The pop_btn_ keys end in _img, while pop_back_image ends in _image. Gson matches keys
     * exactly and case-sensitively, so each spelling must agree with the payload character for
     * character.
     */
    @SerializedName("pop_back_image")
    private String pop_back_image;
    @SerializedName("pop_btn_cancel_img")
    private String pop_btn_cancel_img;
    @SerializedName("pop_btn_confirm_img")
    private String pop_btn_confirm_img;

    /**
     * notStarted_potSoup and notStarted_potSoup_v2 are two independent keys, each with its own
     * getter. This differs from the title image, where only the _v2 key is bound. A payload may
     * fill either, both or neither, and nothing here falls back from one to the other.
     */
    @SerializedName("notStarted_potSoup")
    private String notStarted_potSoup;
    @SerializedName("notStarted_potSoup_v2")
    private String notStarted_potSoup_v2;
    @SerializedName("notStarted_startBtn")
    private String notStarted_startBtn;
    @SerializedName("notStarted_countdown")
    private String notStarted_countdown;
    @SerializedName("decrypting_longpress")
    private String decrypting_longpress;
    @SerializedName("decrypting_selectWinner_svga")
    private String decrypting_selectWinner_svga;

    /**
     * Gson skips any payload key that matches none of these fields without raising an error. A new
     * entry added to the theme payload therefore cannot be read from this object until a field for
     * it is declared.
     */
    @SerializedName("recorder_vocalPrint")
    private String recorder_vocalPrint;

    /**
     * Every getter returns the stored reference as parsed, with no trimming, format check or
     * default. A caller wanting a fallback color or image must test for null or an empty string
     * itself.
     */
    public String getGuestBadge_text_color() {
        return guestBadge_text_color;
    }

    public String getGuestBadge_border_color() {
        return guestBadge_border_color;
    }

    public String getGuestBadge_background_color() {
        return guestBadge_background_color;
    }

    /**
     * This getter reads the _v2 field. No field exists for an unsuffixed title image, so this is
     * the only title image value this class can yield.
     */
    public String getTopBar_title_image() {
        return topBar_title_image_v2;
    }

    public String getTopBar_help_image() {
        return topBar_help_image;
    }

    public String getTopBar_my_image() {
        return topBar_my_image;
    }

    public String getTopBar_bgm_image() {
        return topBar_bgm_image;
    }

    public String getTopBar_bgmMute_image() {
        return topBar_bgmMute_image;
    }

    public String getTopBar_nextQuestion_image() {
        return topBar_nextQuestion_image;
    }

    public String getNotStarted_title_color() {
        return notStarted_title_color;
    }

    public String getNotStarted_tag_color() {
        return notStarted_tag_color;
    }

    public String getNotStarted_changeBtn_text_color() {
        return notStarted_changeBtn_text_color;
    }

    public String getNotStarted_changeBtn_background_color() {
        return notStarted_changeBtn_background_color;
    }

    public String getNotStarted_audience_color() {
        return notStarted_audience_color;
    }

    public String getDecrypting_selectTag_img() {
        return decrypting_selectTag_img;
    }

    public String getDecrypting_selectTag_color() {
        return decrypting_selectTag_color;
    }

    public String getDecrypting_titleImg_border_color() {
        return decrypting_titleImg_border_color;
    }

    public String getDecrypting_title_color() {
        return decrypting_title_color;
    }

    public String getDecrypting_body_color() {
        return decrypting_body_color;
    }

    public String getDecrypting_shade_image() {
        return decrypting_shade_image;
    }

    public String getScoreBtn_image() {
        return scoreBtn_image;
    }

    public String getScoreBtn_text_color() {
        return scoreBtn_text_color;
    }

    public String getDecrypting_clueBtn_image() {
        return decrypting_clueBtn_image;
    }

    public String getDecrypting_clueRedDot_color() {
        return decrypting_clueRedDot_color;
    }

    public String getDecrypting_tipsPopup_text_color() {
        return decrypting_tipsPopup_text_color;
    }

    /**
     * This getter's name ends in _img, while its field and key end in _image. The names must be
     * kept in step by hand when adding or renaming.
     */
    public String getDecrypting_tipsPopup_background_img() {
        return decrypting_tipsPopup_background_image;
    }

    public String getDecrypting_dimOverlay_color() {
        return decrypting_dimOverlay_color;
    }

    public String getRecorder_container_background_color() {
        return recorder_container_background_color;
    }

    public String getRecorder_text_color() {
        return recorder_text_color;
    }

    public String getRecorder_hint_color() {
        return recorder_hint_color;
    }

    public String getRecorder_holdOff_color() {
        return recorder_holdOff_color;
    }

    public String getRecorder_cancelBtn_text_color() {
        return recorder_cancelBtn_text_color;
    }

    public String getRecorder_cancelBtn_background_color() {
        return recorder_cancelBtn_background_color;
    }

    public String getRecorder_confirmBtn_text_color() {
        return recorder_confirmBtn_text_color;
    }

    public String getRecorder_confirmBtn_background_color() {
        return recorder_confirmBtn_background_color;
    }

    public String getDecrypted_title_color() {
        return decrypted_title_color;
    }

    public String getDecrypted_avatar_border_color() {
        return decrypted_avatar_border_color;
    }

    public String getDecrypted_nickName_color() {
        return decrypted_nickName_color;
    }

    public String getDecrypted_rewardName_color() {
        return decrypted_rewardName_color;
    }

    public String getDecrypted_panel_image() {
        return decrypted_panel_image;
    }

    public String getDecrypted_rewardBg_image() {
        return decrypted_rewardBg_image;
    }

    public String getDecrypted_soupBottomBtn_image() {
        return decrypted_soupBottomBtn_image;
    }

    public String getDecrypted_soupUpBtn_image() {
        return decrypted_soupUpBtn_image;
    }

    public String getPopBg_gradientTop_color() {
        return popBg_gradientTop_color;
    }

    public String getPopBg_gradientBottom_color() {
        return popBg_gradientBottom_color;
    }

    public String getPopBg_topBorder_color() {
        return popBg_topBorder_color;
    }

    /**
     * This getter is declared among the popBg getters, though its field sits with the score button
     * fields. The order of getters and fields has no effect on Gson binding.
     */
    public String getScoreGain_color() {
        return scoreGain_color;
    }

    public String getSoupCell_card_background_color() {
        return soupCell_card_background_color;
    }

    public String getSoupCell_title_color() {
        return soupCell_title_color;
    }

    public String getSoupCell_desc_color() {
        return soupCell_desc_color;
    }

    public String getSoupCell_time_color() {
        return soupCell_time_color;
    }

    public String getSoupCell_decodedTag_text_color() {
        return soupCell_decodedTag_text_color;
    }

    public String getSoupCell_decodedTag_background_color() {
        return soupCell_decodedTag_background_color;
    }

    public String getUpgrade_mask_color() {
        return upgrade_mask_color;
    }

    public String getUpgrade_levelName_color() {
        return upgrade_levelName_color;
    }

    public String getUpgrade_tip_color() {
        return upgrade_tip_color;
    }

    public String getUpgrade_title_image() {
        return upgrade_title_image;
    }

    public String getPop_title_color() {
        return pop_title_color;
    }

    public String getCluesPop_orderAndClue_color() {
        return cluesPop_orderAndClue_color;
    }

    public String getCluesPop_provider_color() {
        return cluesPop_provider_color;
    }

    public String getCluesPop_dashedContainer_background_color() {
        return cluesPop_dashedContainer_background_color;
    }

    /**
     * This getter returns list_empty_color. Its name says cluesPop while the key does not, so
     * renaming either side needs the other checked.
     */
    public String getCluesPop_empty_color() {
        return list_empty_color;
    }

    public String getMyPop_rankTitle_color() {
        return myPop_rankTitle_color;
    }

    public String getMyPop_totalRankTitle_color() {
        return myPop_totalRankTitle_color;
    }

    public String getMyPop_subInfo_color() {
        return myPop_subInfo_color;
    }

    public String getMyPop_rankValue_color() {
        return myPop_rankValue_color;
    }

    public String getMyPop_hallRank_color() {
        return myPop_hallRank_color;
    }

    public String getMyPop_rankingContainer_background_color() {
        return myPop_rankingContainer_background_color;
    }

    public String getMyPop_rankSeparator_color() {
        return myPop_rankSeparator_color;
    }

    public String getMyPop_showOff_image() {
        return myPop_showOff_image;
    }

    public String getSettingPop_selectedItem_text_color() {
        return settingPop_selectedItem_text_color;
    }

    public String getSettingPop_selectedItem_background_color() {
        return settingPop_selectedItem_background_color;
    }

    public String getSettingPop_unselectedItem_text_color() {
        return settingPop_unselectedItem_text_color;
    }

    public String getSettingPop_unselectedItem_background_color() {
        return settingPop_unselectedItem_background_color;
    }

    public String getSettingPop_sectionHeader_color() {
        return settingPop_sectionHeader_color;
    }

    public String getSettingPop_confirm_image() {
        return settingPop_confirm_image;
    }

    public String getSoupDetailPop_subTitle_color() {
        return soupDetailPop_subTitle_color;
    }

    public String getSoupDetailPop_body_color() {
        return soupDetailPop_body_color;
    }

    public String getSoupDetailPop_card_background_color() {
        return soupDetailPop_card_background_color;
    }

    public String getParticipatingSoup_tabNormal_color() {
        return participatingSoup_tabNormal_color;
    }

    public String getParticipatingSoup_tabSelected_color() {
        return participatingSoup_tabSelected_color;
    }

    public String getPop_back_image() {
        return pop_back_image;
    }

    public String getPop_btn_cancel_img() {
        return pop_btn_cancel_img;
    }

    public String getPop_btn_confirm_img() {
        return pop_btn_confirm_img;
    }

    /**
     * This getter returns only the unsuffixed key. Callers wanting the _v2 value must call
     * getNotStarted_potSoup_v2, since neither getter consults the other.
     */
    public String getNotStarted_potSoup() {
        return notStarted_potSoup;
    }

    public String getNotStarted_potSoup_v2() {
        return notStarted_potSoup_v2;
    }

    public String getNotStarted_startBtn() {
        return notStarted_startBtn;
    }

    public String getNotStarted_countdown() {
        return notStarted_countdown;
    }

    public String getDecrypting_longpress() {
        return decrypting_longpress;
    }

    public String getDecrypting_selectWinner_svga() {
        return decrypting_selectWinner_svga;
    }

    public String getRecorder_vocalPrint() {
        return recorder_vocalPrint;
    }

    public String getDecrypted_claimBtn() {
        return decrypted_claimBtn;
    }
}
