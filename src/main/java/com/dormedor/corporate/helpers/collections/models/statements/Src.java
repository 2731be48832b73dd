/*
 * Mutable holder for one boxed amount that stays null until assigned.
 */
package com.dormedor.corporate.helpers.collections.models.statements;

public class Src {
    public Double amount;

}
