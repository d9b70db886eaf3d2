package com.quanetia.android.core.interfaces

import android.content.Context
import android.content.Intent
import android.os.Bundle

/**
 * The database id and table name travel under DatabaseReceiver's keys, so receivers can tell which
 * table changed.
 */
fun sendDatabaseModifiedBroadcast(context: Context, databaseId: String, table: String) {
    val intent = Intent(DatabaseReceiver.ACTION_ON_TABLE_MODIFIED)
    intent.putExtras(Bundle().apply {
        putString(DatabaseReceiver.DB_ID, databaseId)
        putString(DatabaseReceiver.TABLE_NAME, table)
    })
    context.sendBroadcast(intent)
}
