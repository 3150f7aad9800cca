/*
 * Holds the process-wide HTTP DNS and login delegates used by the uploader. Both start as no-op
 * defaults that return no addresses, report DNS as not initialized and report the user as logged
 * out.
 */
package com.lorvodex.uploader.api

import java.net.InetAddress

/**
 * Robuster 的一些依赖都在这里初始化
 */

object RobusterConfiguration {
    private val defaultHttpDns = object : HttpDnsDelegate {
        override fun getHttpDnsIpList(address: String): List<String> {
            return ArrayList()
        }

        override fun httpDnsInitialized(): Boolean {
            return false
        }

        override fun httpDnsLookup(hostName: String): List<InetAddress> {
            return ArrayList()
        }
    }

    private val defaultAccountDelegate = object : AccountDelegate {
        override fun isLogin(): Boolean {
            return false
        }
    }

    var httpDnsDelegate: HttpDnsDelegate =
        defaultHttpDns
    var accountManagerDelegate: AccountDelegate =
        defaultAccountDelegate

    /**
     * An argument left out falls back to its no-op default, so calling with no arguments resets
     * both delegates.
     */
    fun initialize(dnsDelegate: HttpDnsDelegate = defaultHttpDns, accountDelegate: AccountDelegate = defaultAccountDelegate) {
        httpDnsDelegate = dnsDelegate
        accountManagerDelegate = accountDelegate
    }
}
