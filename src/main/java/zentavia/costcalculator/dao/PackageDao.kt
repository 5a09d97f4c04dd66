/*
 * Room data access for package_plan. Both reads return only active rows, ordered by uid from
 * highest to lowest. getAllPackage wraps the result in observable LiveData, while getAllNotLive
 * runs the query directly. insert returns the new row id.
 */
package zentavia.costcalculator.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import zentavia.costcalculator.model.PackagePlan

@Dao
interface PackageDao {
    @Query("SELECT * FROM package_plan Where active = 1 Order By uid DESC")
    fun getAllPackage(): LiveData<List<PackagePlan>>

    @Query("SELECT * FROM package_plan Where active = 1 Order By uid DESC")
    fun getAllNotLive(): List<PackagePlan>

    @Insert
    fun insert(packagePlan: PackagePlan):Long

    @Update
    fun update(packagePlan: PackagePlan)

    /**
     * Room matches the row to delete by its primary key, whatever its active flag.
     */
    @Delete
    fun delete(packagePlan: PackagePlan)
}
