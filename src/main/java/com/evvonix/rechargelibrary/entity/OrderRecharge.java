/*
 * Declares an empty class that carries no fields, state or behaviour.
 */
package com.evvonix.rechargelibrary.entity;

public class OrderRecharge {
}
