/*
 * Shows a network diagnosis screen made of four stacked lists of key/value rows and a log panel.
 * onCreate binds the views, then startDiagnose gives a NetworkDiagnoser one callback per probed
 * host plus a log callback, and gathers connection and device facts in a doAsync block. Every
 * callback goes through runOnUiThread before it touches a view. The log panel appears when the
 * watch-log text is tapped, and the back key hides it before it leaves the screen.
 */
package com.lorvodex.netdiagnose

import android.os.Bundle
import android.os.Build
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.PairsCallback
import app.callback.NetworkDiagnoser
import app.callback.StringCallback
import app.network.DnsServerLookup
import app.network.NetworkUtils
import com.lorvodex.xhstheme.arch.BaseActivity
import app.core.base.utils.AppUtils
import com.app.utils.tools.NetworkTypeUtils
import org.jetbrains.anko.doAsync

class NetDiagnoseActivity : BaseActivity() {

    /**
     * These lateinit views are assigned only in initializeView; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBaseInfoRecyclerView: RecyclerView
    lateinit var mNetInfoRecyclerView: RecyclerView
    /**
     * Shows the result pairs for the www host set up in startDiagnose.
     */
    lateinit var mWRecyclerView: RecyclerView
    /**
     * Shows the result pairs for the api host set up in startDiagnose.
     */
    lateinit var mVRecyclerView: RecyclerView
    lateinit var tvLog: TextView
    lateinit var tvWatchLog: TextView
    lateinit var logScrollView: ScrollView

    override fun onBackPressed() {
        // Back works in two steps: with the log visible, the first press only hides it and a
        // second press leaves the screen.
        if (logScrollView.visibility == View.VISIBLE) {
            logScrollView.visibility = View.GONE
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.netdiagnose_act_diagnose)
        // initializeView must run before startDiagnose, because startDiagnose's callbacks write to
        // the views assigned here.
        initializeView()
        startDiagnose()
    }

    fun initializeView() {
        initTopBar("诊断网络")
        initLeftBtn(true, R.drawable.back_left_b)
        logScrollView = findViewById<View>(R.id.scroll_view_log) as ScrollView
        tvLog = findViewById<View>(R.id.tv_log) as TextView
        tvWatchLog = findViewById<View>(R.id.tv_watch_log) as TextView
        mWRecyclerView = findViewById<View>(R.id.www_recycler_view) as RecyclerView
        mVRecyclerView = findViewById<View>(R.id.edith_recycler_view) as RecyclerView
        mBaseInfoRecyclerView = findViewById<View>(R.id.base_info_recycler_view) as RecyclerView
        mNetInfoRecyclerView = findViewById<View>(R.id.net_info_recycler_view) as RecyclerView
        mWRecyclerView.layoutManager = LinearLayoutManager(this);
        mVRecyclerView.layoutManager = LinearLayoutManager(this);
        mBaseInfoRecyclerView.layoutManager = LinearLayoutManager(this);
        mNetInfoRecyclerView.layoutManager = LinearLayoutManager(this);
        mWRecyclerView.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        mVRecyclerView.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        mBaseInfoRecyclerView.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        mNetInfoRecyclerView.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        mWRecyclerView.isNestedScrollingEnabled = false
        mVRecyclerView.isNestedScrollingEnabled = false
        mBaseInfoRecyclerView.isNestedScrollingEnabled = false
        mNetInfoRecyclerView.isNestedScrollingEnabled = false
        // Tapping only ever shows the log panel; hiding it is left to onBackPressed.
        tvWatchLog.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {
                if (logScrollView.visibility != View.VISIBLE) {
                    logScrollView.visibility = View.VISIBLE
                }
            }
        })
    }

    // Collects device and network info in the background, then starts probing the hosts
    fun startDiagnose() {
        // A missing extra becomes an empty string, so the user ID row is still shown, just blank.
        val userId = intent.getStringExtra("USER_ID_INTENT_KEY") ?: ""
        // Each host name maps to a callback that gets that host's result pairs and replaces its
        // list's adapter as a whole, so a later call overwrites earlier rows.
        var diagnoseHost = hashMapOf("www.diagnose.example" to object : PairsCallback{
            override fun onPairs(pairs: List<android.util.Pair<String, String>>) {
                runOnUiThread {
                    mWRecyclerView.adapter = NetDiagnoseViewAdapter(this@NetDiagnoseActivity, pairs);
                }
            }
        },  "api.diagnose.example" to object : PairsCallback{
            override fun onPairs(pairs: List<android.util.Pair<String, String>>) {
                runOnUiThread {
                    mVRecyclerView.adapter = NetDiagnoseViewAdapter(this@NetDiagnoseActivity, pairs);
                }
            }
        })
        // Log chunks are appended as they come, with no separator added, and a null chunk appends
        // nothing.
        var shareRequest = NetworkDiagnoser(applicationContext, diagnoseHost, object :StringCallback{
            override fun onValue(s: String?) {
                runOnUiThread {
                    tvLog.append(s ?: "")
                }
            }
        })

        doAsync {
            // Availability is shown as "true" or "false". With two DNS servers the list gets rows
            // DNS0 and DNS1, four rows in all.
            var pairs = mutableListOf(android.util.Pair.create("是否联网", NetworkTypeUtils.isAvailable().toString()),
                    android.util.Pair.create("当前网络类型", NetworkUtils.getNetworkType(application)))
            val dnsServers = DnsServerLookup.getDnsServers(applicationContext)

            for (i in dnsServers.indices) {
                pairs.add(android.util.Pair.create("DNS$i", dnsServers[i]))
            }
            // The network list is posted before device info is collected, so it can appear while
            // the rest is still being gathered.
            runOnUiThread {
                mNetInfoRecyclerView.adapter = NetDiagnoseViewAdapter(this@NetDiagnoseActivity, pairs)
            }

            var baseInfo = listOf(android.util.Pair.create("应用版本", AppUtils.getVersionName(applicationContext)),
                    android.util.Pair.create("操作系统", "Android"),
                    android.util.Pair.create("用户ID", userId),
                    android.util.Pair.create("运营商", NetworkTypeUtils.getNetworkOperatorName()),
                    android.util.Pair.create("机器类型", "" + Build.MANUFACTURER +
                            ':' + Build.BOARD + ':' + Build.MODEL),
                    android.util.Pair.create("系统版本", "${Build.VERSION.RELEASE}"),
                    android.util.Pair.create("ISOCountryCode", "${NetworkTypeUtils.getNetworkCountryIso(applicationContext)}"))
            runOnUiThread {
                mBaseInfoRecyclerView.adapter = NetDiagnoseViewAdapter(this@NetDiagnoseActivity, baseInfo)
            }
            // Probing starts only after both info lists have been posted, and start is called from
            // the doAsync background thread.
            shareRequest.start()
        }
    }

    companion object {
    }


}
