package com.lorvodex.login.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * The outcome of binding a third-party account or phone to the user, with what the bind was tried
 * with. It is handed to the account operation screen in an Intent, so every field is parcelled.
 */
data class AccountBindResultNew(
    var success: Boolean = false,
    var msg: String = "",
    var type: String = "",
    @SerializedName("type_name") var typeName: String = "",
    @SerializedName("open_id") var openId: String = "",
    var code: String = "",
    var token: String = "",
    @SerializedName("quick_type") var quickType: String = "",
    @SerializedName("quick_token") var quickToken: String = "",
    @SerializedName("quick_gw_auth") var quickGwAuth: String = "",
    /** The account the phone is already bound to, when the bind failed for that reason. */
    @SerializedName("user_bind") var userBind: UserBindInfo? = null,
    /** The signed-in account, shown beside the one the bind found. */
    @SerializedName("user_now") var userNow: UserBindInfo? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (success) 1 else 0)
        parcel.writeString(msg)
        parcel.writeString(type)
        parcel.writeString(typeName)
        parcel.writeString(openId)
        parcel.writeString(code)
        parcel.writeString(token)
        parcel.writeString(quickType)
        parcel.writeString(quickToken)
        parcel.writeString(quickGwAuth)
        parcel.writeString(userBind?.let { Gson().toJson(it) })
        parcel.writeString(userNow?.let { Gson().toJson(it) })
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AccountBindResultNew> {
        override fun createFromParcel(parcel: Parcel): AccountBindResultNew = AccountBindResultNew(
            success = parcel.readInt() == 1,
            msg = parcel.readString() ?: "",
            type = parcel.readString() ?: "",
            typeName = parcel.readString() ?: "",
            openId = parcel.readString() ?: "",
            code = parcel.readString() ?: "",
            token = parcel.readString() ?: "",
            quickType = parcel.readString() ?: "",
            quickToken = parcel.readString() ?: "",
            quickGwAuth = parcel.readString() ?: "",
            userBind = parcel.readString()?.let { Gson().fromJson(it, UserBindInfo::class.java) },
            userNow = parcel.readString()?.let { Gson().fromJson(it, UserBindInfo::class.java) }
        )

        override fun newArray(size: Int): Array<AccountBindResultNew?> = arrayOfNulls(size)
    }
}
