/*
 * Implements the database interface by sending each operation to the wrapped Provider as a named
 * command with its arguments. When the provider is null, open and update do nothing, while query
 * and insert fall back to an empty cursor and zero. Transactions always throw NotImplementedError.
 */
package com.quanetia.android.core.interfaces

import android.database.Cursor
import android.database.MatrixCursor
import android.util.Log

import com.quanetia.android.lcdk.devices.zpadplus.library.Provider

/**
 * Database communication channel
 */
class DatabaseProvider(provider: Provider) : AbstractProvider(provider),
    DatabaseInterface {

    // Initialization methods -------------------------------------------------------------------

    override fun open(databaseId: String, version: Int, dbUpdateCommands: Map<Int, Map<String, String>>?) {
        provider?.invoke("db-open", databaseId, version, dbUpdateCommands)
    }

    // Query methods ----------------------------------------------------------------------------

    override fun executeQuery(databaseId: String, sqlCommand: DatabaseInterface.SQLCommand): Cursor {
        Log.d(this::class.java.simpleName, "executeQuery $databaseId $sqlCommand")
        // A null provider or a null result gives a MatrixCursor with no columns, so callers can
        // iterate without a null check; a result that is not a Cursor throws ClassCastException.
        return provider?.invoke("db-query", databaseId, sqlCommand) as Cursor?
            ?: MatrixCursor(arrayOf())
    }

    // Update/Insert methods ----------------------------------------------------------------------

    override fun executeUpdate(databaseId: String, sqlCommand: DatabaseInterface.SQLCommand) {
        provider?.invoke("db-update", databaseId, sqlCommand)
    }

    override fun executeInsert(databaseId: String, sqlCommand: DatabaseInterface.SQLCommand): Number {
        Log.d(this::class.java.simpleName, "executeInsert $databaseId $sqlCommand")
        return provider?.invoke("db-insert", databaseId, sqlCommand) as Number? ?: 0
    }

    override fun executeTransaction(
        databaseId: String,
        sqlCommands: List<DatabaseInterface.SQLCommand>
    ): Boolean {
        throw NotImplementedError("Transactions are not supported yet")
    }
}
