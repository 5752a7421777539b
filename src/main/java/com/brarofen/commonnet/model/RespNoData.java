package com.brarofen.commonnet.model;

/**
 * The data of an answer that carries nothing beyond its code and message: BaseResp&lt;RespNoData&gt;.
 */
public class RespNoData {
}
