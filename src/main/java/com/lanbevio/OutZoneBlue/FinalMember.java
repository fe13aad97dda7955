package com.lanbevio.OutZoneBlue;

public interface FinalMember
{
	// TODO(skeleton) track tables
	static final byte[][] mon1_tk = {{}}, mon2_tk = {{}}, mon3_tk = {{}}, mon4_tk = {{}}, mon5_tk = {{}}, mon7_tk = {{}};
	static final byte[][] mon20_tk3 = {{}}, mon20_tk4 = {{}}, mon20_tk6 = {{}}, mon20_tk7 = {{}};
}
