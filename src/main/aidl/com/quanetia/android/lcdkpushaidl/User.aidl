package com.quanetia.android.lcdkpushaidl;

parcelable User;
