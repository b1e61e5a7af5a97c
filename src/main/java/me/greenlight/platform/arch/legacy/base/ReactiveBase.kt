package me.greenlight.platform.arch.legacy.base

import kr.h_2

@Deprecated("")
inline fun <reified T> BaseState.flowable(): h_2<T> = h_2.u(this as T)
