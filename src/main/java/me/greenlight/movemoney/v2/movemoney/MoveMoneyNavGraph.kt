package me.greenlight.movemoney.v2.movemoney

import com.ramcosta.composedestinations.annotation.NavGraph
import com.ramcosta.composedestinations.annotation.RootNavGraph

/** The move-money flow's navigation graph; its screens are the destinations of `NavGraphs.moveMoney`. */
@RootNavGraph
@NavGraph(route = "move_money")
annotation class MoveMoneyNavGraph(val start: Boolean = false)
