package com.banking.bankinglibrary.helper

import androidx.core.content.FileProvider

class NCRFileProvider : FileProvider()
