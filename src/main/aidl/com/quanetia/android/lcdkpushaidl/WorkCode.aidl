package com.quanetia.android.lcdkpushaidl;

parcelable WorkCode;
