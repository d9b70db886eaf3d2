package com.quanetia.android.lcdkpushaidl;

parcelable ShortcutKey;
