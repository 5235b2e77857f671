/*
 * Carries one result record that is both filled from JSON by Jackson and passed between Android
 * components as a Parcelable. Jackson sets each property through its annotated setter and skips
 * keys it does not know. writeToParcel and Creator.createFromParcel must walk the fields in the
 * same fixed order, with Percent and Vote delegating to their own parcel code.
 */
package fr.telrobex.apps.info.data.entity

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Because every constructor parameter has a default, Kotlin also generates a no-argument
 * constructor, which Jackson can use before filling the fields through the setters.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Result(
    @set:JsonProperty("insee") var insee: String = "",
    @set:JsonProperty("year") var year: Int = 0,
    @set:JsonProperty("round") var round: Int = 0,
    @set:JsonProperty("ballot_type") var ballotType: String = "",
    @set:JsonProperty("estimate") var estimate: Boolean = false,
    @set:JsonProperty("sources") var sources: List<String> = emptyList(),
    @set:JsonProperty("population") var population: Int = 0,
    @set:JsonProperty("registered") var registered: Int = 0,
    @set:JsonProperty("provided") var provided: Boolean = false,
    @set:JsonProperty("participation") var participation: Percent = Percent(),
    @set:JsonProperty("abstained") var abstained: Percent = Percent(),
    @set:JsonProperty("real") var real: Percent = Percent(),
    @set:JsonProperty("blank") var blank: Percent = Percent(),
    @set:JsonProperty("votes") var votes: List<Vote> = emptyList()
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(insee)
        parcel.writeInt(year)
        parcel.writeInt(round)
        parcel.writeString(ballotType)
        // Parcel has no boolean writer here, so true becomes 1 and false becomes 0, and the reader
        // maps any non-zero value back to true.
        parcel.writeInt(if (estimate) 1 else 0)
        parcel.writeStringList(sources)
        parcel.writeInt(population)
        parcel.writeInt(registered)
        parcel.writeInt(if (provided) 1 else 0)
        // Percent writes its fields inline with no class name in front, so the reader must call
        // Percent.CREATOR in exactly this order.
        participation.writeToParcel(parcel, flags)
        abstained.writeToParcel(parcel, flags)
        real.writeToParcel(parcel, flags)
        blank.writeToParcel(parcel, flags)
        // The count goes first so the reader knows how many Vote blocks follow; two votes write 2
        // and then two Vote blocks.
        parcel.writeInt(votes.size)
        votes.forEach { it.writeToParcel(parcel, flags) }
    }

    class Creator : Parcelable.Creator<Result> {
        override fun createFromParcel(parcel: Parcel): Result {
            // Each read mirrors a write in writeToParcel; reordering one side shifts every later
            // field, and the !! throws if a null string comes back.
            val insee = parcel.readString()!!
            val year = parcel.readInt()
            val round = parcel.readInt()
            val ballotType = parcel.readString()!!
            val estimate = parcel.readInt() != 0
            val sources = parcel.createStringArrayList()!!
            val population = parcel.readInt()
            val registered = parcel.readInt()
            val provided = parcel.readInt() != 0
            val participation = Percent.CREATOR.createFromParcel(parcel)
            val abstained = Percent.CREATOR.createFromParcel(parcel)
            val real = Percent.CREATOR.createFromParcel(parcel)
            val blank = Percent.CREATOR.createFromParcel(parcel)
            val votesSize: Int = parcel.readInt()
            val votes = ArrayList<Vote>(votesSize)
            for (i in 0 until votesSize) {
                votes.add(Vote.CREATOR.createFromParcel(parcel))
            }
            return Result(insee, year, round, ballotType, estimate, sources, population, registered, provided, participation, abstained, real, blank, votes)
        }

        override fun newArray(size: Int): Array<Result?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Result> = Creator()
    }
}
