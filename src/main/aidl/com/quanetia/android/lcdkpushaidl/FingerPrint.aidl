package com.quanetia.android.lcdkpushaidl;

parcelable FingerPrint;
