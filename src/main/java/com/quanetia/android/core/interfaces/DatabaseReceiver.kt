/*
 * Announces table changes with a broadcast carrying the database id and table name, and receives
 * those broadcasts to notify a listener.
 */
package com.quanetia.android.core.interfaces

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.quanetia.android.core.sdk.service.TableChangedListener

fun sendDatabaseModifiedBroadcast(context: Context, databaseId: String, table: String) {
    val intent = Intent(DatabaseReceiver.ACTION_ON_TABLE_MODIFIED)
    intent.putExtras(Bundle().apply {
        putString(DatabaseReceiver.DB_ID, databaseId)
        putString(DatabaseReceiver.TABLE_NAME, table)
    })
    context.sendBroadcast(intent)
}

class DatabaseReceiver(private val listener: TableChangedListener) : AbstractBroadcastReceiver() {
    override fun getAction() = ACTION_ON_TABLE_MODIFIED

    override fun onReceive(context: Context, intent: Intent) {
        // Only the table name is read, and the listener is called only when that name is in
        // tableFilters; any other table is ignored, and the database id plays no part.
        intent.getStringExtra(TABLE_NAME).takeIf { it in listener.tableFilters }?.let { listener.onTableChanged(it) }
    }

    companion object {
        const val ACTION_ON_TABLE_MODIFIED = "com.quanetia.android.core.database.TABLE_MODIFIED"
        const val DB_ID = "db-id"
        const val TABLE_NAME = "table-name"
    }
}
