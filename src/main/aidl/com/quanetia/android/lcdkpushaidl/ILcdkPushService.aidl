package com.quanetia.android.lcdkpushaidl;

import com.quanetia.android.lcdkpushaidl.AttendancePhoto;
import com.quanetia.android.lcdkpushaidl.AttendanceRecord;
import com.quanetia.android.lcdkpushaidl.BioPhoto;
import com.quanetia.android.lcdkpushaidl.FingerPrint;
import com.quanetia.android.lcdkpushaidl.ICallbackStatus;
import com.quanetia.android.lcdkpushaidl.PushResponse;
import com.quanetia.android.lcdkpushaidl.UnifiedTemplate;
import com.quanetia.android.lcdkpushaidl.User;
import com.quanetia.android.lcdkpushaidl.UserPhoto;

interface ILcdkPushService {
    void connect(String serialNumber, String host, int port, boolean https);
    void start(ICallbackStatus callback);
    int state();
    String getIpServer();
    int getPort();
    boolean isHttps();
    boolean isBioPhotoSupported();
    void syncronize();
    boolean areUnsentItems();
    void clearUnsentItems();
    boolean postUser(String pin, String name, String pri, String passwd, String card);
    boolean postUsers(in User[] users);
    boolean postFingerPrint(String pin, int index, String template);
    boolean postFinger(String pin, int index, String template);
    boolean postFingerPrints(in FingerPrint[] fingerprints);
    boolean postFace(String pin, String template);
    boolean postPalm(String pin, int index, String template);
    boolean postUnifiedTemplate(String pin, String type, int index, String template);
    boolean postUnifiedTemplates(in UnifiedTemplate[] templates);
    boolean postUserPic(String pin, String fileName, String base64);
    boolean postUserPicBytes(String pin, String fileName, in byte[] jpeg);
    boolean postUserPics(in UserPhoto[] photos);
    boolean postPunch(String pin, long timeStamp, int status, String workCode, String verify, String reserved, String extra);
    boolean postPunches(in AttendanceRecord[] records);
    boolean postPunchPhoto(String pin, long timeStamp, in byte[] data);
    boolean postPunchPhotos(in AttendancePhoto[] photos);
    boolean postBioPhoto(String pin, String type, long timeStamp, String data);
    boolean postBioPhotoBytes(String pin, String type, long timeStamp, in byte[] jpeg);
    boolean postBioPhotos(in BioPhoto[] photos);
    void postResponse(in PushResponse response);
    void postResponses(in PushResponse[] responses);
}
