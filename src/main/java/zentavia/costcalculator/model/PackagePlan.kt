package zentavia.costcalculator.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * min and max can both change after construction, and nothing checks min against max.
 */
@Entity(tableName = "package_plan")
class PackagePlan(@PrimaryKey(autoGenerate = true) @ColumnInfo(name = "uid") val id: Int, var name: String, var min: Int, var max: Int, var notes: String) {
    var active: Int = 1
}
