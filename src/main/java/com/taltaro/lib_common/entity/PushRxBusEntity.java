package com.taltaro.lib_common.entity;

/**
 * Payload of the push alias and tag binding channels.
 */
public class PushRxBusEntity {
}
