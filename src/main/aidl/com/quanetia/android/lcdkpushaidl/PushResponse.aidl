package com.quanetia.android.lcdkpushaidl;

parcelable PushResponse;
