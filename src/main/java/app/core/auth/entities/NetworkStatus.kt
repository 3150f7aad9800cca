package app.core.auth.entities

/**
 * The network the carrier sign-in sees: [networktype] 1 or 3 mobile data, 2 Wi-Fi; [operatortype] 1 China Mobile,
 * 2 China Unicom, 3 China Telecom; 0 for none.
 */
data class NetworkStatus(val networktype: Int = 0, val operatortype: Int = 0)
