package com.brarofen.android.entity;

import java.io.Serializable;

/**
 * 选择国家/地区页选中的一项，经 Intent 的 "choseCountry" 传回
 */
public class CountryEntity implements Serializable {
}
