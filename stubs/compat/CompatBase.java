// Stand-in for Play services' base of its compat helpers (zao extends it; no members used).
package compat;

public abstract class CompatBase {
}
