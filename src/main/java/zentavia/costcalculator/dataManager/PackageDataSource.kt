/*
 * Mirrors the member data source for package plans, reaching the same Room database through its
 * package DAO. Each public method wraps one DAO call in a single-use AsyncTask subclass so the
 * query runs off the calling thread. Delete and update fire and return without waiting. Insert and
 * both reads block on get() until the background work hands back its value.
 */
package zentavia.costcalculator.dataManager

import android.content.Context
import android.os.AsyncTask

import androidx.lifecycle.LiveData

import zentavia.costcalculator.dao.PackageDao
import zentavia.costcalculator.database.MemberDatabase
import zentavia.costcalculator.model.PackagePlan

class PackageDataSource(context: Context) {

    /**
     * This comes from the shared singleton database, so member and package writes go to the same
     * file; it is null only when getDatabase gives null.
     */
    var packageDao: PackageDao?

    init {
        val database = MemberDatabase.getDatabase(context)
        packageDao = database?.packageDao()
    }

    class deleteAsync(var dao: PackageDao?) : AsyncTask<PackagePlan, Void, Unit>() {
        override fun doInBackground(vararg params: PackagePlan): Unit? {
            return dao?.delete(params[0])
        }
    }

    class updateAsync(var dao: PackageDao?) : AsyncTask<PackagePlan, Void, Unit>() {
        override fun doInBackground(vararg params: PackagePlan): Unit? {
            return dao?.update(params[0])
        }
    }


    class createAsync(var dao: PackageDao?) : AsyncTask<PackagePlan, Void, Long>() {
        override fun doInBackground(vararg params: PackagePlan): Long? {
            return dao?.insert(params[0])
        }
    }

    class getAllPackageAsync(var dao: PackageDao?) :
        AsyncTask<PackagePlan, Void, LiveData<List<PackagePlan>>>() {
        override fun doInBackground(vararg params: PackagePlan): LiveData<List<PackagePlan>>? {
            return dao?.getAllPackage()
        }
    }
    class getAllNotLiveAsync(var dao: PackageDao?) : AsyncTask<PackagePlan, Void, List<PackagePlan>>() {
        override fun doInBackground(vararg params: PackagePlan): List<PackagePlan>? {
            return dao?.getAllNotLive()
        }
    }

    fun delete(packagePlan: PackagePlan) {
        // The caller gets no signal when the delete finishes; a read issued right after may still
        // see the old row.
        deleteAsync(packageDao).execute(packagePlan)
    }

    fun update(packagePlan: PackagePlan) {
        updateAsync(packageDao).execute(packagePlan)
    }

    fun insert(packagePlan: PackagePlan): Long? {
        // The caller blocks here until the row id of the new plan comes back; with no DAO the
        // result is null.
        return createAsync(packageDao).execute(packagePlan).get()
    }

    fun getAllPackageLocal(): LiveData<List<PackagePlan>> {
        // Only the LiveData holder passes through get(); its list reaches whoever observes it.
        return getAllPackageAsync(packageDao).execute().get()
    }
    /**
     * Blocks the caller until the plain list is read, unlike getAllPackageLocal, which hands back
     * LiveData.
     */
    fun getAllNotLive(): List<PackagePlan> {
        return getAllNotLiveAsync(packageDao).execute().get()
    }
}
