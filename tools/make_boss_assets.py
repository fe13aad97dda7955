#!/usr/bin/python3
"""Makes the bosses' placeholder packs: assets/res/Img/monster/boss2..boss7.epg (one palette).
Sizes are in screen pixels, twice the game's work units. The image order is the one each BossN
draws (see the layout comment in BossN.java); a damaged variant is lighter."""
import os

from placeholders import image, save_epg

OUT = os.path.join(os.path.dirname(__file__), "..", "assets", "res", "Img", "monster")


def light(c):
    return tuple(min(255, v + 110) for v in c)


def pack(name, images):
    save_epg(os.path.join(OUT, name + ".epg"), [[img] for img in images])


# Boss2: body, cannon; damaged body, damaged cannon
body, gun = (90, 110, 40), (60, 70, 30)
pack("boss2", [image(192, 96, body, word="BOSS2"), image(32, 48, gun),
               image(192, 96, light(body), word="BOSS2"), image(32, 48, light(gun))])

# Boss3: left half, cannon, core; the same damaged
half, gun, core = (70, 90, 130), (40, 50, 80), (230, 200, 40)
pack("boss3", [image(120, 128, half), image(32, 32, gun), image(48, 48, core, "ellipse"),
               image(120, 128, light(half)), image(32, 32, light(gun)), image(48, 48, light(core), "ellipse")])

# Boss4: left half, damaged half, core, energy ball
half = (120, 60, 150)
pack("boss4", [image(112, 120, half), image(112, 120, light(half)),
               image(48, 48, (255, 240, 120), "ellipse"), image(40, 40, (255, 90, 200), "ellipse")])

# Boss5: left half, eye; damaged half, damaged eye
half, eye = (30, 130, 130), (200, 30, 30)
pack("boss5", [image(128, 112, half), image(48, 32, eye, "ellipse"),
               image(128, 112, light(half)), image(48, 32, light(eye), "ellipse")])

# Boss6: body, head 1..3, legs, sub monsters 1..4, hand, tip, beam; then the 13 damaged
def boss6(f):
    body, head, leg, sub = (210, 110, 30), (150, 70, 20), (120, 80, 60), (60, 160, 60)
    imgs = [image(320, 240, f(body), word="BOSS6")]
    imgs += [image(64, 64, f(tuple(v + 30 * k for v in head)), "ellipse") for k in range(3)]
    imgs += [image(80, 80, f(leg)), image(80, 80, f(leg))]
    imgs += [image(48, 48, f(tuple(v + 25 * k for v in sub)), "diamond") for k in range(4)]
    imgs += [image(16, 16, f((200, 200, 200))), image(24, 24, f((120, 220, 255)), "ellipse"),
             image(16, 16, f((80, 200, 255)), "full")]
    return imgs


pack("boss6", boss6(lambda c: c) + boss6(light))

# Boss7: left half, damaged half, left arm, knife, ball
half = (150, 20, 40)
pack("boss7", [image(112, 144, half), image(112, 144, light(half)), image(48, 80, (110, 110, 120)),
               image(32, 96, (220, 220, 240), "diamond"), image(24, 24, (255, 140, 0), "ellipse")])
