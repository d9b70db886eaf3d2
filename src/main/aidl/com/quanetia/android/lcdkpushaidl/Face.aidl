package com.quanetia.android.lcdkpushaidl;

parcelable Face;
