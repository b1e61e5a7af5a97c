package me.greenlight.movemoney.v2.sendmoney

import com.ramcosta.composedestinations.annotation.NavGraph
import com.ramcosta.composedestinations.annotation.RootNavGraph

/** The send-money flow's navigation graph; its screens are the destinations of `NavGraphs.sendMoney`. */
@RootNavGraph
@NavGraph(route = "send_money")
annotation class SendMoneyNavGraph(val start: Boolean = false)
