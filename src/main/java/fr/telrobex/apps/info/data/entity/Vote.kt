/*
 * Maps one JSON vote entry onto mutable fields and passes it between Android components as a
 * Parcel. Jackson sets fields through the annotated setters, skips unknown keys, and leaves absent
 * keys at their defaults. Writing and reading must follow the same field order.
 */
package fr.telrobex.apps.info.data.entity

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class Vote(
    @set:JsonProperty("name")
    var name: String = "",
    @set:JsonProperty("party")
    var party: String? = "Divers",
    @set:JsonProperty("percent")
    var percent: Double = 0.0,
    @set:JsonProperty("votes")
    var votes: Int = 0,
    @set:JsonProperty("seats")
    var seats: Int? = 0,
    @set:JsonProperty("elected")
    var elected: Boolean = false,
    @set:JsonProperty("image")
    var image: String? = "",
    @set:JsonProperty("candidates")
    var candidates: List<Candidate> = listOf()
) : Parcelable {
    /**
     * Order must match createFromParcel exactly, because a Parcel holds no field names.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(party)
        parcel.writeDouble(percent)
        parcel.writeInt(votes)
        // Presence flag followed by the value when seats is set
        val seats = this.seats
        if (seats == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(seats)
        }
        // Boolean goes out as 1 or 0, and the reader treats any non-zero value as true.
        parcel.writeInt(if (elected) 1 else 0)
        parcel.writeString(image)
        // The count goes first so the reader knows how many candidate records follow.
        parcel.writeInt(candidates.size)
        candidates.forEach { candidate ->
            candidate.writeToParcel(parcel, flags)
        }
    }
    override fun describeContents(): Int { return 0 }
    companion object CREATOR : Parcelable.Creator<Vote> {
        override fun createFromParcel(parcel: Parcel): Vote {
            // For example, seats 3 was written as 1 then 3: the flag 1 is read, then 3 becomes
            // seats. A flag of 0 yields null.
            return Vote(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readDouble(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString(),
                mutableListOf<Candidate>().apply {
                    // Each candidate consumes its own part of the parcel in turn.
                    repeat(parcel.readInt()) {
                        add(Candidate.CREATOR.createFromParcel(parcel))
                    }
                }
            )
        }
        override fun newArray(size: Int): Array<Vote?> {
            return arrayOfNulls(size)
        }
    }
}
