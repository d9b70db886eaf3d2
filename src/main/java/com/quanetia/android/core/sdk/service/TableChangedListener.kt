package com.quanetia.android.core.sdk.service

/**
 * tableFilters names the tables of interest, and onTableChanged receives the changed table's name.
 */
interface TableChangedListener {
    /**
     * Variable verwendet um Tabellen Name zu empfangen
     */
    val tableFilters: Set<String?>

    /**
     * Die Funktion wird aufgerufen in Fall, wenn die änderungen aus der überwachten Tabelle
     * empfangen werden.
     */
    fun onTableChanged(tableName: String?)
}
