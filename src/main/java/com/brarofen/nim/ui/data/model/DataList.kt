package com.brarofen.nim.ui.data.model

import java.io.Serializable

/**
 * 接口返回里的一组数据（如增删群成员后返回的成员）
 */
class DataList<T> : Serializable
