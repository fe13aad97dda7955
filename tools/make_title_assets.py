#!/usr/bin/python3
"""Makes the ranking screen's table (TitleRank): assets/game_ui/{rank,rankj,rankk}/R-1.png,
420x520, a panel with its heading band on top (the rows are drawn over it by the game)."""
import os

from placeholders import image, save_png

ROOT = os.path.join(os.path.dirname(os.path.abspath(__file__)), "..", "assets", "game_ui")

for folder, heading, band in (("rank", "RANKING", (0, 110, 160, 255)),
                              ("rankj", "RANKING [J]", (140, 0, 120, 255)),
                              ("rankk", "RANKING [K]", (0, 130, 60, 255))):
    panel = image(420, 520, (20, 40, 70, 255))
    panel.paste(image(420, 70, band, "full", heading), (0, 0))
    save_png(os.path.join(ROOT, folder, "R-1.png"), panel)
