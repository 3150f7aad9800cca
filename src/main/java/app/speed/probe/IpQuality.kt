/*
 * Holds an IP address with a score and a time in milliseconds. Ordering is by score, then by time,
 * so sorting puts the lowest score first. Equality and the hash code use all three fields.
 */
package app.speed.probe

class IpQuality : Comparable<IpQuality> {

    var ip: String = ""

    var score = 0
    var timeMillis: Long = -1

    constructor()

    @Suppress("unused")
    constructor(other: IpQuality) {
        ip = other.ip
        score = other.score
        timeMillis = other.timeMillis
    }

    // 按 score 升序，score 相同时按 timeMillis 升序
    override fun compareTo(other: IpQuality): Int {
        val scoreCompared = this.score - other.score
        return when (scoreCompared != 0) {
            true -> scoreCompared
            // A tie on score is broken by the time difference narrowed to Int. For example, times
            // 120 and 80 give 40, so the smaller time sorts first.
            false -> (timeMillis - other.timeMillis).toInt()
        }

    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (IpQuality::class.java != other?.javaClass) {
            return false
        }
        val that = other as IpQuality
        if (ip != that.ip) {
            return false
        }
        if (timeMillis != that.timeMillis) {
            return false
        }
        return if (score != that.score) {
            false
        } else true
    }

    override fun hashCode(): Int {
        var result = ip.hashCode()
        result = 31 * result + timeMillis.hashCode()
        result = 31 * result + score
        return result
    }
}
