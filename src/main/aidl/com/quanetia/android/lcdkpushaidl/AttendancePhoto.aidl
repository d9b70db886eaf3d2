package com.quanetia.android.lcdkpushaidl;

parcelable AttendancePhoto;
