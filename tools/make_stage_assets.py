#!/usr/bin/python3
"""Makes the stage data and the play packs that follow FinalMember2's tables and the .map tables:
assets/res/dat/map/1..7.map, assets/res/dat/mon0..6.dat, and under assets/res/Img/: monster/
(monsterN.epg/.mpng, monster20_1.epg, board.mpng), shoot1/, effect/, tile/ (tile_, stoptile_,
oldMap/ for stages 1..4), bottom*.epg/.mpng and high*.epg/.mpng.
Run with Debian's /usr/bin/python3 (python3-pil); the made files are committed."""
import colorsys
import os
import struct

from placeholders import image, save_epg, save_mpng, save_png

ROOT = os.path.join(os.path.dirname(os.path.abspath(__file__)), "..", "assets", "res")
IMG = os.path.join(ROOT, "Img")

# Map rows per stage: past the rows each stage's script waits for (SinarioStage1..7).
HEIGHTS = {1: 400, 2: 700, 3: 740, 4: 900, 5: 1060, 6: 1030, 7: 1060}
WIDTH = 30  # 240 pixels of 8-pixel tiles


def color(hue, light=0.5):
    r, g, b = colorsys.hls_to_rgb(hue, light, 0.8)
    return (int(r * 255), int(g * 255), int(b * 255), 255)


def u16be(v):
    return struct.pack(">H", v)


def table(entries):
    """A .map tile table: count, X bytes, end indexes, image numbers."""
    data = bytearray([len(entries)])
    data += bytes(x for x, end, num in entries)
    for x, end, num in entries:
        data += u16be(end)
    data += bytes(num for x, end, num in entries)
    return data


def make_map(stage):
    h = HEIGHTS[stage]
    data = bytearray(u16be(WIDTH * 8) + u16be(h * 8) + bytes([8, 8]))
    # one tile sheet two tiles wide (tile_N), three stop sheets one tile each (values 8, 9, 10),
    # no drop or high tiles
    data += table([(2, 1, stage)])
    data += table([(1, 0, 1), (1, 1, 2), (1, 2, 3)])
    data += table([])
    data += table([])
    for y in range(h):
        for x in range(WIDTH):
            data += u16be((y // 4) % 2)
    for y in range(h):
        for x in range(WIDTH):
            v = 0
            # small walls at both edges every 80 rows, narrow enough to leave the passages of the
            # code's own walls (setHeroBlock) open; sheet 0 only near the start, since
            # stage 1 frees its first stop sheet from row 80 on
            if y % 80 in (20, 21) and (x < 2 or x >= WIDTH - 2):
                v = 8 if y < 60 else 9 + (y // 80) % 2
            data += u16be(v)
    path = os.path.join(ROOT, "dat", "map", "%d.map" % stage)
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "wb") as f:
        f.write(data)


def soldiers(regs, first, last, step, xs=(14, 12, 20, 4)):
    """Records [reg, tile x, tile y, drop item, spec]: one enemy every step rows, the kinds in
    turn; every fourth drops an item (3, 0, 1, 2 in turn), the others none (15); spec 0..3 is
    the track row. The first comes down in the line of the hero's fire (tile 14)."""
    recs = []
    for i, y in enumerate(range(first, last + 1, step)):
        drop = (3, 0, 1, 2)[(i // 4) % 4] if i % 4 == 0 else 15
        recs.append([regs[i % len(regs)], xs[i % len(xs)], y, drop, i % 4])
    return recs


def make_dat(stage):
    if stage == 1:
        recs = soldiers([1], 45, 360, 10) + [[11, 12, 390, 15, 0]]
    elif stage == 2:
        # creatEmpay leaves out the last six records of stage 2
        recs = soldiers([1], 45, 640, 20) + soldiers([1], 650, 660, 2)
    elif stage == 3:
        recs = soldiers([20], 45, 700, 20)
    elif stage == 4:
        recs = soldiers([1, 20], 50, 860, 20)
    elif stage == 5:
        # the worms of SinarioStage5 stay until shot: the enemy array (records + 50) needs the
        # room that these records free once they have passed
        recs = soldiers([1], 45, 290, 2, (14, 2, 8, 20, 26))
    elif stage == 6:
        recs = soldiers([20], 45, 1000, 25)
    else:
        recs = soldiers([1, 20], 45, 1000, 25)
    data = bytearray(struct.pack(">h", len(recs) * 5))
    for r in recs:
        data += struct.pack(">5h", *r)
    path = os.path.join(ROOT, "dat", "mon%d.dat" % (stage - 1))
    with open(path, "wb") as f:
        f.write(data)


def frames(w, h, hue, n, hit_from=None, shape="ellipse"):
    """n frames of one thing; frames from hit_from on (its hit frames) are lighter."""
    return [image(w, h, color(hue, 0.8 if hit_from is not None and k >= hit_from else 0.5), shape)
            for k in range(n)]


def epg(path, per_graphic):
    """An .epg of one palette."""
    save_epg(os.path.join(IMG, path), [[img] for img in per_graphic])


def epg_palettes(path, palettes):
    """An .epg of several palettes: palettes[i][k] is graphic k in palette i."""
    save_epg(os.path.join(IMG, path), [list(p) for p in zip(*palettes)])


def mpng(path, images):
    save_mpng(os.path.join(IMG, path), images)


def make_monsters():
    # reg 1 soldier: 48 frames (walking 0..31, standing 32..47) in 5 palettes
    epg_palettes("monster/monster1.epg",
                 [frames(32, 48, 0.33 + p * 0.04, 48, shape="rect") for p in range(5)])
    epg("monster/monster5.epg", frames(64, 96, 0.08, 5, 1, "rect"))      # truck, frame 1 hit
    epg("monster/monster11.epg", frames(96, 96, 0.0, 4, 2, "rect"))      # tank, frames 2, 3 hit
    epg("monster/monster15.epg", frames(64, 64, 0.6, 12, 8))             # rows of 4, row 2 hit
    epg("monster/monster18.epg", frames(48, 64, 0.75, 10, 5))            # head, arm, body; 5.. hit
    # reg 20 flyer: 40 frames in 3 palettes, and the stage 7 extra set
    epg_palettes("monster/monster20.epg", [frames(32, 48, 0.5 + p * 0.04, 40) for p in range(3)])
    epg("monster/monster20_1.epg", frames(32, 48, 0.55, 6))
    epg("monster/monster27.epg", frames(64, 64, 0.15, 8, 4, "diamond"))  # frames 4.. hit
    epg("monster/monster50.epg", frames(32, 32, 0.9, 26))                # worm segments
    mpng("monster/monster52.mpng", frames(80, 80, 0.7, 5, shape="diamond"))
    mpng("monster/board.mpng", frames(64, 16, 0.1, 3, shape="rect"))


def make_shots():
    mpng("shoot1/shoot1.mpng", frames(16, 16, 0.0, 2))                   # enemy bullet
    epg("shoot1/shoot2.epg", frames(16, 16, 0.17, 5))
    epg("shoot1/shoot3.epg", frames(16, 16, 0.2, 5))
    mpng("shoot1/shoot4.mpng", frames(16, 16, 0.23, 1))
    for n in (5, 6, 7):
        mpng("shoot1/shoot%d.mpng" % n, frames(16, 16, 0.13 + n * 0.01, 3))
    mpng("shoot1/shoot8.mpng", frames(16, 16, 0.95, 1))
    mpng("shoot1/shoot9.mpng", frames(16, 16, 0.92, 2))
    mpng("shoot1/shoot22.mpng", frames(16, 16, 0.05, 3))
    mpng("shoot1/shoot23.mpng", frames(16, 16, 0.55, 5))


def make_effects():
    for n in range(1, 15):
        imgs = frames(32, 32, 0.07 + n * 0.02, 6, shape="diamond")
        if n in (4, 9, 10):
            epg("effect/effect%d.epg" % n, imgs)
        else:
            mpng("effect/effect%d.mpng" % n, imgs)
    epg("effect/effect17.epg", frames(96, 48, 0.45, 6, shape="rect"))     # skill pictures


def make_tiles():
    for stage in range(1, 8):
        folder = "tile/oldMap/" if stage <= 4 else "tile/"
        sheet = image(32, 16, color(0.1 + stage * 0.1, 0.25), "full")
        sheet.paste(image(16, 16, color(0.1 + stage * 0.1, 0.32), "full"), (16, 0))
        save_png(os.path.join(IMG, folder + "tile_%d.png" % stage), sheet)
    for folder in ("tile/oldMap/", "tile/"):
        for n in (1, 2, 3):
            save_png(os.path.join(IMG, folder + "stoptile_%d.png" % n),
                     image(16, 16, color(0.0, 0.3 + n * 0.1), "full"))


def make_layers():
    def pieces(n, hue):
        return frames(64, 32, hue, n, shape="rect")
    epg("bottom2.epg", pieces(2, 0.3))
    epg("bottom3.epg", pieces(1, 0.35))
    mpng("bottom3.mpng", pieces(10, 0.37))
    epg("bottom3_1.epg", pieces(1, 0.39))
    mpng("bottom4.mpng", pieces(18, 0.41))
    epg("bottom5.epg", pieces(4, 0.43))
    epg("bottom6.epg", pieces(1, 0.45))
    mpng("bottom7.mpng", pieces(12, 0.47))
    epg("bottom7.epg", pieces(1, 0.49))

    def highs(n, hue):
        return frames(48, 48, hue, n, shape="diamond")
    mpng("high1.mpng", highs(1, 0.8))
    mpng("high2.mpng", highs(1, 0.8))
    epg("high3_0.epg", highs(2, 0.82))
    epg("high3_1.epg", highs(11, 0.82))
    epg("high4_0.epg", highs(4, 0.84))
    epg("high4_1.epg", highs(18, 0.84))
    epg("high4_2.epg", highs(10, 0.84))
    epg("high4_3.epg", highs(5, 0.84))
    mpng("high5.mpng", highs(8, 0.86))
    mpng("high6.mpng", highs(28, 0.88))
    epg("high6.epg", highs(27, 0.88))
    mpng("high7.mpng", highs(1, 0.9))


if __name__ == "__main__":
    for s in range(1, 8):
        make_map(s)
        make_dat(s)
    make_monsters()
    make_shots()
    make_effects()
    make_tiles()
    make_layers()
