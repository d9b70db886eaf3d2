/*
 * Contract for SQL access where every call names a database id. open prepares a database at a
 * version, with an optional map of update commands keyed by Int, before SQLCommand values are
 * queried, updated, inserted or run together as a transaction.
 */
package com.quanetia.android.core.interfaces

import android.database.Cursor
import java.io.Serializable

interface DatabaseInterface {
    fun open(databaseId: String, version: Int, dbUpdateCommands: Map<Int, Map<String, String>>?)
    fun executeQuery(databaseId: String, sqlCommand: SQLCommand): Cursor
    fun executeUpdate(databaseId: String, sqlCommand: SQLCommand)
    fun executeInsert(databaseId: String, sqlCommand: SQLCommand): Number
    fun executeTransaction(databaseId: String, sqlCommands: List<SQLCommand>): Boolean

    data class SQLCommand(val sql: String, val args: List<Any?> = emptyList()) : Serializable
}
