package app.corporate.storage

/**
 * Shared SQL queries for CorporateFunctionEntity sequence operations.
 */
object CorporateFunctionQueries {

    /**
     * Shared SQL for updating entity sequence IDs of the functions 40, 35 and 133 under parent 11.
     */
    private const val SEQUENCE_UPDATE_SQL = "UPDATE Table_corporate_functions  SET SequenceID =     CASE          WHEN FunctionIDCorporate =  40 THEN  1         WHEN FunctionIDCorporate =35 THEN  2         WHEN FunctionIDCorporate = 133 THEN 3         ELSE 9999    END  WHERE ParentID = 11    AND (FunctionIDCorporate =  40  OR FunctionIDCorporate = 35 OR FunctionIDCorporate = 133)"

    /**
     * Get the SQL statement for updating entity sequence IDs.
     */
    @JvmStatic
    fun getSequenceUpdateSql(): String = SEQUENCE_UPDATE_SQL
}
