package zentavia.costcalculator.dataManager

import android.content.Context
import android.os.AsyncTask

import androidx.lifecycle.LiveData

import zentavia.costcalculator.dao.PackageDao
import zentavia.costcalculator.database.MemberDatabase
import zentavia.costcalculator.model.PackagePlan

/**
 * Same pattern as MemberDataSource, for PackagePlan rows, using the same MemberDatabase instance.
 */
class PackageDataSource(context: Context) {

    var packageDao: PackageDao?

    init {
        val engineDatabase = MemberDatabase.getDatabase(context)
        packageDao = engineDatabase?.packageDao()
    }

    /**
     * Only params[0] is read, so execute needs at least one PackagePlan.
     */
    class deleteAsynce(var enginDao: PackageDao?) : AsyncTask<PackagePlan, Void, Unit>() {
        override fun doInBackground(vararg params: PackagePlan): Unit? {
            return enginDao?.delete(params[0])
        }
    }

    class updateAsync(var enginDao: PackageDao?) : AsyncTask<PackagePlan, Void, Unit>() {
        override fun doInBackground(vararg params: PackagePlan): Unit? {
            return enginDao?.update(params[0])
        }
    }


    class createAsync(var enginDao: PackageDao?) : AsyncTask<PackagePlan, Void, Long>() {
        override fun doInBackground(vararg params: PackagePlan): Long? {
            return enginDao?.insert(params[0])
        }
    }

    class getAllEnginAsync(var enginDao: PackageDao?) :
        AsyncTask<PackagePlan, Void, LiveData<List<PackagePlan>>>() {
        override fun doInBackground(vararg params: PackagePlan): LiveData<List<PackagePlan>>? {
            return enginDao?.getAllMember()
        }
    }
    class ggetAllNotLiveAsync(var enginDao: PackageDao?) : AsyncTask<PackagePlan, Void, List<PackagePlan>>() {
        override fun doInBackground(vararg params: PackagePlan): List<PackagePlan>? {
            return enginDao?.getAllNotLive()
        }
    }

    fun delete(engin: PackagePlan) {
        deleteAsynce(packageDao).execute(engin)
    }

    /**
     * Update runs later on the background thread, and nothing here waits for it.
     */
    fun update(engin: PackagePlan) {
        updateAsync(packageDao).execute(engin)
    }

    /**
     * Waits on get() for the DAO's Long result. The result is null if packageDao is null.
     */
    fun insert(engin: PackagePlan): Long? {
        return createAsync(packageDao).execute(engin).get()
    }

    fun getAllMemberLocal(): LiveData<List<PackagePlan>> {
        return getAllEnginAsync(packageDao).execute().get()
    }
    /**
     * Blocks the caller until the plain list is read, unlike getAllMemberLocal, which hands back
     * LiveData.
     */
    fun getAllNotLive(): List<PackagePlan> {
        return ggetAllNotLiveAsync(packageDao).execute().get()
    }
}
