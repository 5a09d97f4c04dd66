/*
 * Declares the Room database holding the member and package plan tables and hands out one lazily
 * built instance that both data sources share.
 */
package zentavia.costcalculator.database

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import zentavia.costcalculator.dao.MemberDao
import zentavia.costcalculator.dao.PackageDao
import zentavia.costcalculator.model.Member
import zentavia.costcalculator.model.PackagePlan

@Database(entities = [Member::class,PackagePlan::class], version = 1, exportSchema = false)
abstract class MemberDatabase : RoomDatabase(){
    abstract fun memberDao(): MemberDao
    abstract fun packageDao(): PackageDao
    companion object {
        /**
         * This stays null until the first getDatabase call builds it.
         */
        var instance: MemberDatabase? = null
        fun getDatabase(context: Context): MemberDatabase? {
            if (instance==null){
                // applicationContext keeps the cached database from holding an Activity. The build
                // runs only while instance is null, so later calls return the same object.
                instance = Room.databaseBuilder<MemberDatabase>(
                    context.applicationContext,
                    MemberDatabase::class.java,
                    "member_database"
                ).build()
            }
            return instance
        }
    }

}
