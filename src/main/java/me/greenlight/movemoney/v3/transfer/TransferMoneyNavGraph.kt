package me.greenlight.movemoney.v3.transfer

import com.ramcosta.composedestinations.annotation.NavGraph
import com.ramcosta.composedestinations.annotation.RootNavGraph

/** The transfer flow's navigation graph; its screens are the destinations of `NavGraphs.transferMoney`. */
@RootNavGraph
@NavGraph(route = "transfer_money")
annotation class TransferMoneyNavGraph(val start: Boolean = false)
