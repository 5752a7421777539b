/*
 * Custom attachment of type 19 carrying content, picture, voice, video, durtion, address, time,
 * sex and age, plus an optional card kept as a JSON string. parseData reads each of these keys
 * from the incoming JSONObject, and packData writes the same ten keys back under the same names.
 * The card object is converted to and from cardInfoJson through Gson only when setCardInfo or
 * getCardInfo is called.
 */
package com.brarofen.nim.custommsg.extension;

import com.alibaba.fastjson.JSONObject;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.nim.bean.CheckImChatBeanV4;
import com.brarofen.nim.demo.session.extension.CustomAttachment;

public class TeacherDynamicAttachment extends CustomAttachment {

    private String content;
    private String pic;
    private String voice;
    private String video;
    private long durtion;
    private String address;
    private long time;
    public int sex;
    public int age;
    private String cardInfoJson;//支持自定义卡片时传递的json字符串

    public TeacherDynamicAttachment() {
        super(19);
    }

    @Override
    protected void parseData(JSONObject data) {
        // Each key has its own try block, so a key that is missing or fails to convert leaves only
        // that field at its previous value, and the remaining keys are still read.
        try {
            if (data.containsKey("content")) {
                content = data.getString("content");
            }
        } catch (Exception e) {
        }
        try {
            if (data.containsKey("pic")) {
                pic = data.getString("pic");
            }
        } catch (Exception e) {
        }
        try {
            if (data.containsKey("voice")) {
                voice = data.getString("voice");
            }
        } catch (Exception e) {
        }
        try {
            if (data.containsKey("durtion")) {
                // getLong returns a boxed Long, so a JSON null throws a NullPointerException when
                // unboxed into this primitive. The catch absorbs it and durtion keeps its old
                // value; time below behaves the same way.
                durtion = data.getLong("durtion");
            }
        } catch (Exception e) {
        }
        try {
            if (data.containsKey("sex")) {
                // getIntValue returns a primitive, so a sex or age key that is present but null
                // becomes 0 instead of throwing.
                sex = data.getIntValue("sex");
            }
        } catch (Exception e) {
        }
        try {
            if (data.containsKey("age")) {
                age = data.getIntValue("age");
            }
        } catch (Exception e) {
        }
        try {
            if (data.containsKey("address")) {
                address = data.getString("address");
            }
        } catch (Exception e) {
        }
        try {
            if (data.containsKey("time")) {
                time = data.getLong("time");
            }
        } catch (Exception e) {
        }
        try{
            if(data.containsKey("video")){
                video=data.getString("video");
            }
        }catch (Exception e){

        }
        try{
            if(data.containsKey("cardInfoJson")){
                cardInfoJson=data.getString("cardInfoJson");
            }
        }catch (Exception e){

        }
    }

    @Override
    protected JSONObject packData() {
        // All ten keys are written on every call, with null strings and zero numbers included as
        // they are, using exactly the names parseData looks for.
        JSONObject data = new JSONObject();
        data.put("content", content);
        data.put("pic", pic);
        data.put("voice", voice);
        data.put("durtion", durtion);
        data.put("sex", sex);
        data.put("age", age);
        data.put("address", address);
        data.put("time", time);
        data.put("video", video);
        data.put("cardInfoJson", cardInfoJson);
        return data;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getVoice() {
        return voice;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public long getDurtion() {
        return durtion;
    }

    public void setDurtion(long durtion) {
        this.durtion = durtion;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    /**
     * Stores the card as Gson JSON text so it travels inside packData as a plain string. If Gson
     * throws, the stack trace is printed and the previous cardInfoJson is kept.
     */
    public void setCardInfo(CheckImChatBeanV4.CardInfo cardInfo){
        try{
            cardInfoJson=GsonUtil.toJson(cardInfo);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Parses cardInfoJson again on each call, so changes to the returned object are not stored
     * unless it is passed back to setCardInfo. Any Gson exception yields null.
     */
    public CheckImChatBeanV4.CardInfo getCardInfo(){
        try {
            return GsonUtil.fromJson(cardInfoJson,CheckImChatBeanV4.CardInfo.class);
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }
}
