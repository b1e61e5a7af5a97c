/*
 * Exposes FdicLayoutBinding.inflate as a function object by delegating every call to it.
 */
package com.banking.bankinglibrary.activities.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.FdicLayoutBinding

internal object FdicLayoutInflater : (LayoutInflater, ViewGroup?, Boolean) -> FdicLayoutBinding
        by FdicLayoutBinding::inflate
