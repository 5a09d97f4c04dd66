package zentavia.costcalculator.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "members")
class Member(@PrimaryKey(autoGenerate = true) val id: Int, var name: String, var designation: String, var cost: Int) {
    /**
     * Declared in the class body, so it is not a constructor argument; Room still stores it as a
     * column, and every new member starts at 1.
     */
    var active: Int = 1
}
