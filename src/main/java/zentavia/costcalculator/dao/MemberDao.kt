/*
 * Room data access for the members table. Both reads return only rows with active = 1: one as
 * LiveData that updates when the table changes, the other as a plain list for a direct query.
 * insert returns the new row id.
 */
package zentavia.costcalculator.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import zentavia.costcalculator.model.Member

@Dao
interface MemberDao {
    @Query("SELECT * FROM members where active = 1")
    fun getAllMember(): LiveData<List<Member>>

    @Query("SELECT * FROM members where active = 1")
    fun getAllNotLive(): List<Member>

    @Insert
    fun insert(member: Member):Long

    @Update
    fun update(member: Member)

    @Delete
    fun delete(member: Member)

}
