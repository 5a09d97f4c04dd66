/*
 * Wraps the Room member DAO so that each insert, update, delete and read runs on an AsyncTask
 * background thread. The DAO is fetched once in init from the shared database and handed to a new
 * task on every call. Delete and update start their task and return at once. Insert and both reads
 * call get(), so the caller waits for the background result.
 */
package zentavia.costcalculator.dataManager

import android.content.Context
import android.os.AsyncTask

import androidx.lifecycle.LiveData

import zentavia.costcalculator.dao.MemberDao
import zentavia.costcalculator.database.MemberDatabase
import zentavia.costcalculator.model.Member

class MemberDataSource(context: Context) {

    /**
     * This is null when getDatabase returns null; each task then skips the DAO call through ?. and
     * yields null.
     */
    var memberDao: MemberDao?

    init {
        val database = MemberDatabase.getDatabase(context)
        memberDao = database?.memberDao()
    }

    class deleteAsync(var dao: MemberDao?) : AsyncTask<Member, Void, Unit>() {
        override fun doInBackground(vararg params: Member): Unit? {
            return dao?.delete(params[0])
        }
    }

    class updateAsync(var dao: MemberDao?) : AsyncTask<Member, Void, Unit>() {
        override fun doInBackground(vararg params: Member): Unit? {
            return dao?.update(params[0])
        }
    }


    class createAsync(var dao: MemberDao?) : AsyncTask<Member, Void, Long>() {
        override fun doInBackground(vararg params: Member): Long? {
            return dao?.insert(params[0])
        }
    }

    class getAllMemberAsync(var dao: MemberDao?) :
        AsyncTask<Member, Void, LiveData<List<Member>>>() {
        override fun doInBackground(vararg params: Member): LiveData<List<Member>>? {
            return dao?.getAllMember()
        }
    }
    class getAllNotLiveAsync(var dao: MemberDao?) : AsyncTask<Member, Void, List<Member>>() {
        override fun doInBackground(vararg params: Member): List<Member>? {
            return dao?.getAllNotLive()
        }
    }

    fun delete(member: Member) {
        // A new task is built for every call because an AsyncTask instance can be executed only
        // once; delete returns before the row is removed.
        deleteAsync(memberDao).execute(member)
    }

    fun update(member: Member) {
        updateAsync(memberDao).execute(member)
    }

    fun insert(member: Member): Long? {
        // get() waits for the background insert and returns the row id the DAO reports, or null
        // when there is no DAO.
        return createAsync(memberDao).execute(member).get()
    }

    fun getAllMemberLocal(): LiveData<List<Member>> {
        return getAllMemberAsync(memberDao).execute().get()
    }
    fun getAllNotLive(): List<Member> {
        return getAllNotLiveAsync(memberDao).execute().get()
    }
}
