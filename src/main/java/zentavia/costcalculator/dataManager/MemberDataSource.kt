package zentavia.costcalculator.dataManager

import android.content.Context
import android.os.AsyncTask

import androidx.lifecycle.LiveData

import zentavia.costcalculator.dao.MemberDao
import zentavia.costcalculator.database.MemberDatabase
import zentavia.costcalculator.model.Member

/**
 * Each call runs its DAO work on an AsyncTask. The DAO comes from the shared MemberDatabase.
 */
class MemberDataSource(context: Context) {

    var memberDao: MemberDao?

    init {
        val engineDatabase = MemberDatabase.getDatabase(context)
        memberDao = engineDatabase?.memberDao()
    }

    /**
     * Only params[0] is used. Further arguments to execute are ignored.
     */
    class deleteAsynce(var enginDao: MemberDao?) : AsyncTask<Member, Void, Unit>() {
        override fun doInBackground(vararg params: Member): Unit? {
            return enginDao?.delete(params[0])
        }
    }

    class updateAsync(var enginDao: MemberDao?) : AsyncTask<Member, Void, Unit>() {
        override fun doInBackground(vararg params: Member): Unit? {
            return enginDao?.update(params[0])
        }
    }


    class createAsync(var enginDao: MemberDao?) : AsyncTask<Member, Void, Long>() {
        override fun doInBackground(vararg params: Member): Long? {
            return enginDao?.insert(params[0])
        }
    }

    class getAllEnginAsync(var enginDao: MemberDao?) :
        AsyncTask<Member, Void, LiveData<List<Member>>>() {
        override fun doInBackground(vararg params: Member): LiveData<List<Member>>? {
            return enginDao?.getAllMember()
        }
    }
    class ggetAllNotLiveAsync(var enginDao: MemberDao?) : AsyncTask<Member, Void, List<Member>>() {
        override fun doInBackground(vararg params: Member): List<Member>? {
            return enginDao?.getAllNotLive()
        }
    }

    /**
     * Returns at once without waiting for the delete to finish.
     */
    fun delete(engin: Member) {
        deleteAsynce(memberDao).execute(engin)
    }

    fun update(engin: Member) {
        updateAsync(memberDao).execute(engin)
    }

    /**
     * get() blocks the caller until the insert finishes. The result is null when memberDao is
     * null.
     */
    fun insert(engin: Member): Long? {
        return createAsync(memberDao).execute(engin).get()
    }

    /**
     * Blocks until the LiveData is returned. Its rows arrive later through observers.
     */
    fun getAllMemberLocal(): LiveData<List<Member>> {
        return getAllEnginAsync(memberDao).execute().get()
    }
    fun getAllNotLive(): List<Member> {
        return ggetAllNotLiveAsync(memberDao).execute().get()
    }
}
